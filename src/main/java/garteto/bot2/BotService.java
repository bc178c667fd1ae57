/*
 * Sends bot-related requests by two routes. Start and stop go through the inherited client, while
 * payment checks, JSON posts and form submissions become HttpRequests run on the network executor.
 * Results come back through ResultCallback, from the network thread for the HTTP route. Only
 * checkPayment and postJson check the connection first.
 */
package garteto.bot2;

import im.bato.AppExecutors;
import im.bato.common.model.bot.form.FilledFormMessage;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.model.request.bot.BotStartRequest;
import im.bato.common.model.request.bot.BotStopRequest;

import garteto.callback.ResultCallback;
import garteto.format.ApiClient;
import garteto.http.HttpMethod;
import garteto.http.HttpRequest;
import garteto.http.HttpResponse;
import garteto.bot.BotMessageFormatter;
import garteto.login2.BaseLoginPresenter;

import java.util.TimerTask;

import javax.inject.Inject;

public class BotService extends BaseLoginPresenter {

  /**
   * Static, so all instances share one formatter for submitForm bodies.
   */
  private static final BotMessageFormatter formSerializer = new BotMessageFormatter();

  @Inject
  protected AppExecutors appExecutor;

  @Inject
  public BotService() {}

  /**
   * When the client is offline, only onNotConnected is called and no request is built.
   */
  public void checkPayment(String botId, String paymentId, ResultCallback callback) {
    if (!client.isConnected()) {
      callback.onNotConnected();
      return;
    }
    getPayment(botId, paymentId, callback);
  }

  public void postJson(String botId, String json, ResultCallback callback) {
    if (!client.isConnected()) {
      callback.onNotConnected();
      return;
    }
    postJsonRequest(botId, json, callback);
  }

  public void startBot(String botId, ResultCallback callback) {
    BotStartRequest request = new BotStartRequest();
    request.setBotId(botId);
    client.startBot(request, callback);
  }

  public void stopBot(String botId, ResultCallback callback) {
    BotStopRequest request = new BotStopRequest();
    request.setBotId(botId);
    client.stopBot(request, callback);
  }

  private void getPayment(String botId, String paymentId, ResultCallback callback) {
    // The bot id is passed as the request URL, and paymentId is added as a query parameter.
    HttpRequest request = new HttpRequest(HttpMethod.GET, botId).addQuery("paymentId",
        paymentId);
    executeRequest(request, callback);
  }

  private void postJsonRequest(String botId, String json, ResultCallback callback) {
    HttpRequest request = new HttpRequest(HttpMethod.POST, botId).setContentType(
        "application/json;charset=UTF-8")
        .setBody(json);
    executeRequest(request, callback);
  }

  public void submitForm(FormMessage form, FilledFormMessage message, ResultCallback callback) {
    // The target URL comes from the form, not from a bot id.
    HttpRequest request = new HttpRequest(HttpMethod.POST, form.getHttpUrl()).setContentType(
        "application/json;charset=UTF-8")
        .setBody(formSerializer.format(message));
    executeRequest(request, callback);
  }

  /**
   * Runs the request on the network IO executor; the TimerTask is only used as a Runnable here.
   */
  private void executeRequest(final HttpRequest request, final ResultCallback callback) {
    appExecutor.getNetworkIO()
        .execute(new TimerTask() {
          @Override
          public void run() {
            try {
              HttpResponse response = ApiClient.sendRequest(request);
              // Only status 200 counts as success. Any other code, such as 201 or 404, is logged
              // with method, URL and body and reported as an IllegalStateException whose message
              // ends with that code, for example ", 404".
              if (response.getStatusCode() == 200) {
                callback.onSuccess(response.getBodyString());
              } else {
                logger.error("\nhttp call:\nurl: {} {}\nstatus: {}\nresponse: {}\n",
                    request.getMethod(), request.getUrl(), response.getStatusCode(),
                    response.getBodyString());
                callback.onError(new IllegalStateException(
                    "http call response is not ok, " + response.getStatusCode()));
              }
            } catch (Exception e) {
              // Catches failures from sending and reading the response, and also any exception
              // thrown by onSuccess, which is then reported through onError.
              logger.error("error running http request", e);
              callback.onError(e);
            }
          }
        });
  }
}
