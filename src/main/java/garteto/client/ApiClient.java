/*
 * Runs a client session over two channels: blocking HTTP calls for login, salt, logout and update
 * checks, and an MQTT push connection that carries notifications back. connect stores the token
 * and builds a new push client. fetchSalt and requestSalt then fetch the salt, and
 * connectPushClient logs into the broker with it. The broker's connectComplete runs onConnected,
 * which subscribes to the user and token topics and only then reports success to the caller.
 * Requests from send go through a RequestQueue that is ready only while the push connection is up.
 * Push messages are parsed on fresh threads, and completeRequest matches notifications to queued
 * callbacks by request id.
 */
package garteto.client;

import im.bato.common.model.LoginTokenType;
import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.auth.LoginTokenNotification;
import im.bato.common.model.notification.auth.SaltNotification;
import im.bato.common.model.notification.auth.TokenNotification;
import im.bato.common.model.notification.update.AppUpdateNotification;
import im.bato.common.model.request.RequestAbstract;

import java.io.IOException;
import java.util.UUID;

import garteto.callback.DelegatingCallback;
import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.http.HttpClientBase;
import garteto.http.HttpMethod;
import garteto.http.HttpRequest;
import garteto.http.HttpResponse;
import garteto.http.HttpTransport;
import garteto.util.Preconditions;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ApiClient extends NotificationHandler implements
        BotRequests,
        ChannelApi,
        ContactApi,
        NearbyApi,
        CurrentUserApi,
        FileApi,
        GroupApi,
        PrivateMessageRequests,
        ProfileRequests,
        MqttCallbackExtended
{
    protected static final Logger logger = LoggerFactory.getLogger(ApiClient.class);
    protected String token;
    /**
     * Set to an HttpTransport in the constructor; the HTTP calls reach it through getHttpClient,
     * which a subclass can override.
     */
    protected HttpClientBase httpClient;
    /**
     * Shared by every connect attempt: clean session, no automatic reconnect, and keep-alive 0,
     * which turns off Paho's keep-alive pings. connectPushClient sets the user name and password
     * from each salt.
     */
    private final MqttConnectOptions connectOptions = new MqttConnectOptions();
    private final RequestQueue requestDispatcher;
    /**
     * Replaced on each connect. isConnected reads it without the lock and copies it to a local
     * first, so the null check and the call see the same client.
     */
    private MqttClient pushClient;
    /**
     * Set from the /auth/salt response in connectPushClient and cleared in logout. The user id,
     * push password and both auth salts come from it, so all of them read null before login and
     * after logout.
     */
    private SaltNotification salt;
    /**
     * The fetchSalt caller still waiting on the push connection. onConnected reports success and
     * clears it; a failed broker connect reports an error to it.
     */
    private ResultCallback connectCallback;

    public ApiClient() {
        connectOptions.setCleanSession(true);
        connectOptions.setConnectionTimeout(30000);
        // Without automatic reconnect, a dropped connection ends in connectionLost and
        // handleDisconnect. A new session needs connect or fetchSalt again.
        connectOptions.setAutomaticReconnect(false);
        connectOptions.setKeepAliveInterval(0);

        httpClient = new HttpTransport();
        // the queue worker reads this client's state and sends through its transport
        requestDispatcher = new RequestQueue() {
            @Override
            protected long getWaitTimeout() {
                // Queue waits use getRetryInterval, and the queue's default timeout uses
                // getMaxRetryInterval.
                return getRetryInterval();
            }

            @Override
            protected long getDefaultTimeout() {
                return getMaxRetryInterval();
            }

            @Override
            protected boolean isReady() {
                // The queue is ready only while the push client is connected; onConnected wakes
                // its workers once that holds.
                return isConnected();
            }

            @Override
            protected String getBaseUrl() {
                return ApiClient.this.getBaseUrl();
            }

            @Override
            protected String getSalt() {
                return getAuthSalt2();
            }

            @Override
            protected String getAuthToken() {
                return ApiClient.this.getAuthToken();
            }

            @Override
            void sendRequest(HttpRequest request, ResultCallback callback) {
                ApiClient.this.sendRequest(request, callback);
            }

            @Override
            protected void onReady() {
                // The queue's onReady hook maps to onForbidden, which disconnects the push client
                // and calls onNotDone.
                ApiClient.this.onForbidden();
            }

            @Override
            protected String getUserAgent() {
                return ApiClient.this.getUserAgent();
            }

            @Override
            protected String getLanguage() {
                return ApiClient.this.getLanguage2();
            }

            @Override
            protected String getAppVersion() {
                return ApiClient.this.getAppVersion();
            }
        };
        requestDispatcher.start();
    }

    public synchronized void connect(String token, ResultCallback callback) {
        // A blank token or a null callback throws from Preconditions instead of reaching the
        // callback.
        Preconditions.checkNotBlank(token, "token");
        Preconditions.checkNotNull(callback, "callback");

        try {
            // By Paho's constructor, getAppVersion2() is the broker URI and the token is the MQTT
            // client id. A time-to-wait of -1 lets Paho actions wait without limit.
            MqttClient newClient = new MqttClient(getAppVersion2(), token, new MemoryPersistence());
            newClient.setCallback(this);
            newClient.setTimeToWait(-1L);
            // The old client is released only after the new one is built. If building fails, the
            // previous client stays in place and the error goes to onError.
            releasePushClient(pushClient);
            pushClient = newClient;
        } catch (Exception e) {
            callback.onError(e);
            return;
        }

        // Stored before fetchSalt, because requestSalt sends it as X-Auth-Token and onConnected
        // subscribes to it.
        this.token = token;

        onBeforeConnect();

        fetchSalt(callback);
    }

    private void releasePushClient(MqttClient client) {
        if (client == null) {
            return;
        }
        try {
            // Disconnects with a 2000 ms quiesce and a 2000 ms timeout, sending a DISCONNECT
            // packet, then closes. Errors are only logged, so connect goes on with the new client.
            if (client.isConnected()) {
                client.disconnectForcibly(2000, 2000, true);
            }
            client.close();
        } catch (MqttException e) {
            logger.error("error closing previous push client", e);
        }
    }

    public synchronized void fetchSalt(ResultCallback callback) {
        // Needs a push client from connect; without one, the error goes to the callback instead of
        // being thrown.
        if (pushClient == null) {
            callback.onError(new IllegalArgumentException("client is null, maybe need login first"));
            return;
        }
        // An already connected client succeeds at once, without fetching a new salt.
        if (pushClient.isConnected()) {
            logger.info("client already connected");
            callback.onSuccess();
            return;
        }

        // Kept so that success is reported only after the broker confirms the connection and the
        // topics are subscribed.
        this.connectCallback = callback;

        // The wrapper forwards failures to the caller but swallows requestSalt's own onSuccess,
        // which fires as soon as connectPushClient returns. The caller's success comes later, from
        // onConnected.
        requestSalt(new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                logger.info("get salt successfully");
            }
        });
    }

    public synchronized void logout() {
        logger.info("log outing...");

        onBeforeDisconnect();

        // Runs before the token is cleared, because logoutService sends it as X-Auth-Token. The
        // call blocks, and its result is only logged.
        if (token != null) {
            logoutService(new LoggingCallback() {
                @Override
                public void onSuccess() {
                    logger.info("call logout service successfully");
                }
            });
        }

        token = null;
        salt = null;

        // Disconnects the push client if it is connected, then runs onNotDone.
        onForbidden();
    }

    @Override
    public synchronized void onForbidden() {
        // Only a connected client is disconnected; onNotDone runs in every case.
        if (isConnected()) {
            try {
                pushClient.disconnectForcibly(2000, 2000, true);
                logger.info("disconnect request to push server successfully");
            }
            catch (MqttException e) {
                logger.error("error disconnecting push client", e);
            }
      }

        onNotDone();
    }

    @Override
    public boolean isConnected() {
        MqttClient client = pushClient;
        return client != null && client.isConnected();
    }

    @Override
    public String getCurrentUserId() {
        SaltNotification currentSalt = salt;
        return currentSalt == null ? null : currentSalt.getUserId();
    }

    protected abstract void onLoginToken(LoginTokenNotification notification);

    @Override
    public String getAuthToken() {
        return token;
    }

    @Override
    public String getAuthSalt() {
        SaltNotification currentSalt = salt;
        return currentSalt == null ? null : currentSalt.getCloudSalt();
    }

    @Override
    public String getAuthSalt2() {
        SaltNotification currentSalt = salt;
        return currentSalt == null ? null : currentSalt.getApiSalt();
    }

    @Override
    public void send(final RequestAbstract request, final String url, ResultCallback callback) {
        // A null callback throws; every later failure is reported through the callback instead.
        Preconditions.checkNotNull(callback, "callback");
        try {
            Preconditions.checkNotNull(request, "request");
            Preconditions.checkNotBlank(url, "url");
        }
        catch (Exception e) {
            callback.onError(e);
            return;
        }
        if (getAuthToken() == null) {
            callback.onError(new IllegalStateException("token not set"));
            return;
        }

        if (!isConnected()) {
            logger.warn("connector not connected, [{}] request ignored", request.getClass().getSimpleName());
            // Reports with a null exception, so onError implementations must accept null.
            callback.onError(null);
            return;
        }

        // A request id set by the caller is kept; otherwise a random UUID is assigned.
        // completeRequest later matches the server's notification by this id.
        if (request.getRequestId() == null) {
            request.setRequestId(generateRequestId(request));
        }

        requestDispatcher.enqueue(url, request, callback);
    }

    @Override
    protected void completeRequest(String requestId, NotificationAbstract notification) {
        // The callback is removed, so a second notification for the same id finds nothing; ids
        // never queued are ignored too.
        ResultCallback callback = requestDispatcher.removeCallback(requestId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    protected String generateRequestId(RequestAbstract request) {
        logger.info("request id generated for [{}]", request);
        return UUID.randomUUID().toString();
    }

    @Override
    public final void connectionLost(Throwable cause) {
        logger.warn("push client connection lost. [{}]", cause.getMessage());
        // Handled on a new thread so Paho's callback thread is not held up by the disconnect call.
        new Thread(this::handleDisconnect).start();
    }

    private void handleDisconnect() {
        try {
            // disconnect runs only while a salt is held, that is after a broker login. onNotDone
            // runs in every case, even when disconnect throws.
            if (salt != null) {
                disconnect(new LoggingCallback());
            }
        } catch (Exception e) {
            logger.error("error sayDisconnect", e);
        } finally {
            onNotDone();
        }
    }

    @Override
    public final void messageArrived(String topic, MqttMessage message) {
        // Each message gets its own thread, so messages can be processed at the same time and in
        // no fixed order.
        new Thread(() -> processMessage(message, topic)).start();
    }

    private void processMessage(MqttMessage message, String topic) {
        String messageData = null;
        try {
            // Decoded with the platform default charset. One payload can hold several
            // notifications, which parseList splits apart.
            messageData = new String(message.getPayload());
            logger.debug("message:arrived| message '{}' arrived from topic '{}'", messageData, topic);

            for (String notification : HttpClientBase.parseList(messageData)) {
                // An exception from one notification, such as an unknown type, skips the rest of
                // this message and is only logged.
                processNotification(notification);
            }
        } catch (Exception e) {
            logger.error("error processing messageArrived[{}]", messageData, e);
        }
    }

    public final void processNotification(String notificationString) {
        // An unknown type throws to the caller, while parse and dispatch errors are caught and
        // logged here.
        NotificationType notificationType = NotificationType.getNotificationType(notificationString);
        if (notificationType == null) {
            logger.error("can't determine notification type, notification not process '{}'", notificationString);
            throw new IllegalArgumentException(String.format("can't determine notification type from string %s", notificationString));
        }

        NotificationAbstract notification;
        try {
            // The type code is stripped from the string before it is parsed as JSON into the
            // type's response class.
            notification = (NotificationAbstract) HttpClientBase.fromJson(NotificationType.clearNotificationCode(notificationString), notificationType.getResponseClass());
            super.dispatch(notification);
        } catch (Exception e) {
            logger.error("error parsing notification[{}]", notificationString, e);
        }
    }

    protected abstract long getRetryInterval();

    protected abstract long getMaxRetryInterval();

    protected abstract void onDisconnected();

    @Override
    public final void connectComplete(boolean reconnect, String serverURI) {
        logger.debug("push client connectComplete. reconnect:[{}], serverURI:[{}], ", reconnect, serverURI);
        // onConnected runs on its own thread so Paho's callback thread returns at once.
        new Thread(() -> onConnected()).start();
    }

    private void onConnected() {
        // salt is set by connectPushClient before the broker connects. If it is null, the
        // exception is caught below and none of the later steps run.
        try {
            // listen for notifications addressed to the user and to this session
            subscribe(salt.getUserId());
            subscribe(token);

            try {
                // A failure here is logged and does not stop the success report.
                connect(0, new LoggingCallback());
            } catch (Exception e) {
                logger.error("\n************* error say connect after successfully connect to push server ********", e);
            }

            // Cleared after reporting, so a later connectComplete cannot report to the same caller
            // twice.
            if (connectCallback != null) {
                connectCallback.onSuccess();
                connectCallback = null;
            }

            onDisconnected();

            // Wakes queue workers now that isReady returns true.
            requestDispatcher.notifyWorkers();
        } catch (Exception e) {
            logger.error("error processing connectComplete()", e);
        }
    }

    @Override
    protected synchronized void subscribe(String channel) {
        try {
            // Subscribes with QoS 0. Failures are logged, not thrown, so onConnected goes on to
            // its next step.
            pushClient.subscribe("/notification/" + channel, 0);
        } catch (Exception e) {
            logger.error("error subscribing on topic, /notification/{}, [{}]", channel, e.getMessage());
            logger.debug("error subscribing on topic", e);
        }
    }

    @Override
    protected synchronized void unsubscribe(String channelId) {
        try {
            pushClient.unsubscribe("/notification/" + channelId);
        } catch (Exception e) {
            logger.error("error unsubscribe topic[/notification/{}]: [{}]", channelId, e.getMessage());
            logger.debug("error unsubscribe topic", e);
        }
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken deliveryToken) {
        logger.debug("message:delivery| message '{}' deliveryComplete", deliveryToken.getMessageId());
    }

    public abstract String getAppVersion2();

    @Override
    public String getUserAgent() {
        // Returns null when the http.agent system property is not set.
        return System.getProperty("http.agent");
    }

    protected HttpClientBase getHttpClient() {
        return httpClient;
    }

    @Override
    public HttpResponse executeRequest(HttpRequest request) throws IOException {
        // Blocks on the transport, unlike sendRequest.
        return getHttpClient().doExecute(request);
    }

    public void requestLoginOtp(final String mobileNumber, ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        try {
            Preconditions.checkNotBlank(mobileNumber, "mobileNumber");
        }
        catch (Exception e) {
            callback.onError(e);
            return;
        }

        // A blocking POST on the caller's thread, with the mobile number as a query parameter.
        final HttpRequest request = new HttpRequest(HttpMethod.POST, getServerUrl() + "/auth/login/request")
                .setContentType("text/html")
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Device-Id", getDeviceId())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion())
                .addQuery("mobileNumber", mobileNumber);

        try {
            HttpResponse response = getHttpClient().doExecute(request);
            if (response.getStatusCode() == 200) {
                // On 200 the body goes to onLoginToken before the callback succeeds. Other
                // statuses go to dispatchStatus, and only IOException becomes onError.
                onLoginToken(new LoginTokenNotification(response.getBodyString()));
                callback.onSuccess();
            } else {
                HttpClientBase.dispatchStatus(response, callback);
            }
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    public void updateLoginRequest(String loginToken, ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        try {
            Preconditions.checkNotBlank(loginToken, "loginToken");
        }
        catch (Exception ex) {
            callback.onError(ex);
            return;
        }

        // Same path as requestLoginOtp, but a PUT with the login token; a 200 only reports
        // success.
        final HttpRequest request = new HttpRequest(HttpMethod.PUT, getServerUrl() + "/auth/login/request")
                .addQuery("loginToken", loginToken)
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Device-Id", getDeviceId())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());
        try {
            HttpResponse response = getHttpClient().doExecute(request);
            if (response.getStatusCode() == 200) {
                callback.onSuccess();
            } else {
                HttpClientBase.dispatchStatus(response, callback);
            }
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    public void loginWithOtp(String loginToken, String otp, ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        try {
            Preconditions.checkNotBlank(loginToken, "loginToken");
            Preconditions.checkNotBlank(otp, "otp");
        }
        catch (Exception e) {
            callback.onError(e);
            return;
        }

        final HttpRequest request = new HttpRequest(HttpMethod.POST, getServerUrl() + "/auth/login")
                .addQuery("loginToken", loginToken)
                .addQuery("otp", otp)
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Device-Id", getDeviceId())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());

        try {
            HttpResponse response = getHttpClient().doExecute(request);
            if (response.getStatusCode() == 200) {
                // onToken gets the new token from the body before the caller hears success.
                onToken(new TokenNotification(response.getBodyString()));
                callback.onSuccess();
            } else {
                HttpClientBase.dispatchStatus(response, callback);
            }
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    public void loginWithToken(String loginToken, LoginTokenType tokenType, ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        try {
            Preconditions.checkNotBlank(loginToken, "loginToken");
            Preconditions.checkNotNull(tokenType, "tokenType");
        }
        catch (Exception e) {
            callback.onError(e);
            return;
        }

        final HttpRequest request = new HttpRequest(HttpMethod.POST, getServerUrl() + "/auth/login/token")
                .addQuery("loginToken", loginToken)
                .addQuery("tokenType", tokenType.name())
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Device-Id", getDeviceId())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());

        try {
            HttpResponse response = getHttpClient().doExecute(request);
            if (response.getStatusCode() == 200) {
                onToken(new TokenNotification(response.getBodyString()));
                callback.onSuccess();
            } else {
                HttpClientBase.dispatchStatus(response, callback);
            }
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    public void requestSalt(ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        // Needs a push client from connect, because a 200 goes straight to connectPushClient. The
        // current token is sent as X-Auth-Token.
        final HttpRequest request = new HttpRequest(HttpMethod.GET, getServerUrl() + "/auth/salt")
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Auth-Token", getAuthToken())
                .addHeader("X-Device-Id", getDeviceId())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());

        try {
            HttpResponse response = getHttpClient().doExecute(request);
            if (response.getStatusCode() == 200) {
                SaltNotification notification = HttpClientBase.fromJson(response.getBodyString(), SaltNotification.class);
                // Blocks until the broker connect returns, so the onSuccess below follows the
                // connect attempt whether it worked or not.
                connectPushClient(notification);
                callback.onSuccess();
            } else {
                HttpClientBase.dispatchStatus(response, callback);
            }
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    public void logoutService(ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        // Unlike the other auth calls, this one sends no X-App-Version header.
        final HttpRequest request = new HttpRequest(HttpMethod.DELETE, getServerUrl() + "/auth/logout")
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Auth-Token", getAuthToken())
                .addHeader("X-Device-Id", getDeviceId())
                .addHeader("User-Agent", getUserAgent());

        try {
            HttpResponse response = getHttpClient().doExecute(request);
            if (response.getStatusCode() == 200) {
                callback.onSuccess();
            } else {
                HttpClientBase.dispatchStatus(response, callback);
            }
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    protected abstract String getServerUrl();

    protected abstract void onToken(TokenNotification notification);

    protected abstract String getDeviceId();

    protected abstract void onNotDone();

    @Override
    public void sendRequest(HttpRequest request, ResultCallback callback) {
        // The asynchronous path used by the request queue; the transport reports the outcome to
        // the callback.
        getHttpClient().execute(request, callback);
    }

    public void checkForUpdate(String url, long currentVersion, ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");

        HttpRequest request;
        HttpResponse response;

        try {
            // The update url is used as given, not joined to getServerUrl. The read timeout of
            // 5000 and the overall timeout of 10000 apply to this call only.
            request = new HttpRequest(HttpMethod.GET, url)
                    .addQuery("currentVersion", String.valueOf(currentVersion))
                    .addHeader("Accept-Language", getLanguage2())
                    .addHeader("X-Auth-Token", getAuthToken())
                    .addHeader("User-Agent", getUserAgent())
                    .addHeader("X-App-Version", getAppVersion())
                    .setReadTimeout(5000)
                    .setTimeout(10000);
        }
        catch (Exception e) {
            logger.error("error creating http request for update[{}:{}]", HttpMethod.GET, url, e);
            callback.onError(e);
            return;
        }

        try {
            response = executeRequest(request);
        }
        catch (Exception e) {
            logger.error("error executing http request for update[{}:{}]", HttpMethod.GET, url, e);
            callback.onError(e);
            return;
        }

        logger.debug("\nhttp call:\nurl: [{}] [{}]\nstatus: [{}]\n", request.getMethod(), request.getUrl(), response.getStatusCode());

        if (response.getStatusCode() == 200) {
            try {
                // The caller hears success before onAppUpdate runs. An exception from parsing or
                // from onAppUpdate is reported through onError.
                AppUpdateNotification notification = HttpClientBase.fromJson(response.getBodyString(), AppUpdateNotification.class);
                callback.onSuccess();
                onAppUpdate(notification);
            }
            catch (Exception e) {
                logger.error("error processing update response", e);
                callback.onError(e);
            }
        } else {
            // Every status other than 200 becomes an IllegalStateException carrying the status
            // code.
            callback.onError(new IllegalStateException("invalid http status response: " + response.getStatusCode()));
        }
    }

    protected abstract void onAppUpdate(AppUpdateNotification notification);

    private void connectPushClient(SaltNotification salt2) {
        // Assigned first, so the salt read below is the one just received, and getCurrentUserId
        // and the salt getters switch to it.
        this.salt = salt2;

        connectOptions.setUserName(salt2.getUserId());
        connectOptions.setPassword(salt.getPushSalt().toCharArray());

        try {
            // Paho's blocking connect; success arrives later through connectComplete.
            pushClient.connect(connectOptions);
        } catch (MqttException e) {
            logger.error("error connecting to push client", e);
            ResultCallback pending = connectCallback;
            if (pending != null) {
                // Only the message is passed on, and connectCallback stays set. onAfterConnect
                // runs whether or not the connect worked.
                pending.onError(new IllegalStateException(e.getMessage()));
            }
        }

        onAfterConnect();
    }

    /**
     * Hooks for subclasses, empty by default. onBeforeConnect runs after the token is stored and
     * before the salt is fetched.
     */
    protected void onBeforeConnect() {
        // no ops
    }

    /**
     * Runs after each broker connect attempt, whether it failed or not.
     */
    protected void onAfterConnect() {
        // no ops
    }

    /**
     * Runs at the start of logout, before the logout service call.
     */
    protected void onBeforeDisconnect() {
        // no ops
    }
}
