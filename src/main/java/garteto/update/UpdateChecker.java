/*
 * Checks for app updates and downloads the update package, running both on the network executor
 * from AppExecutors. downloadApkAsync keeps the submitted Future so that cancelDownload can
 * interrupt it. fetchApk runs a GET with progress reporting and long timeouts, stores a 200
 * response body as latest.apk through the inherited storage, and hands over the file. Every other
 * outcome calls the listener's onLoadComplete, which therefore serves as the failure signal.
 * client, storage and app come from field injection, so the instance can be used only after its
 * injector runs.
 */
package garteto.update;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.LoggerFactory;

import im.bato.AppExecutors;
import im.bato.HttpClientFactory;
import im.bato.conversation.loader.ConversationLoadListener;

import garteto.callback.ResultCallback;
import garteto.http.HttpMethod;
import garteto.http.HttpRequest;
import garteto.http.HttpResponse;
import garteto.login2.BaseLoginPresenter;
import garteto.util.Preconditions;

@Singleton
public class UpdateChecker extends BaseLoginPresenter {

    /**
     * Null until the first downloadApkAsync; each new download replaces the previous Future.
     */
    private Future downloadTask;
    @Inject
    protected AppExecutors app;

    @Inject
    public UpdateChecker() {

    }

    private void requestUpdate(int version, ResultCallback callback) {
        // The system property bato.update.url points the check elsewhere, for example at a server
        // on this machine.
        client.checkForUpdate(System.getProperty("bato.update.url", "https://api.chatapp.example/update"), version, callback);
    }

    public void checkUpdate(int version, ResultCallback callback) {
        // Returns at once; the callback runs on a network executor thread.
        app.getNetworkIO().execute(() -> requestUpdate(version, callback));
    }

    private void runDownload(String url, ConversationLoadListener callback) {
        fetchApk(url, callback);
    }

    void downloadApkAsync(String url, ConversationLoadListener callback) {
        downloadTask = app.getNetworkIO().submit(() -> {
            runDownload(url, callback);
        });
    }

    public void cancelDownload() {
        // cancel(true) interrupts the worker if the download is running, and a download that has
        // not started yet never runs.
        downloadTask.cancel(true);
    }

    private void fetchApk(String url, ConversationLoadListener callback) {
        // A null callback fails here, before any request is sent.
        Preconditions.checkNotNull(callback, "callback");
        // 2 minutes is 120000 ms and 60 minutes is 3600000 ms, both within int range; the buffer
        // is 10240 bytes.
        final HttpRequest request = new HttpRequest(HttpMethod.GET, url)
                .setDownloadProgressListener(progress -> reportProgress(callback, progress))
                .setReadTimeout((int) TimeUnit.MINUTES.toMillis(2))
                .setTimeout((int) TimeUnit.MINUTES.toMillis(60))
                .setReadBufferSize(10 * 1024);
        HttpResponse response = null;
        try {
            response = new HttpClientFactory().doExecute(request);
        } catch (IOException e) {
            callback.onLoadComplete();
            return;
        } finally {
            // The finally block logs before either return path, with a null status when execute
            // threw.
            LoggerFactory.getLogger(getClass())
                    .debug("\nhttp call:\nurl: {} {}\nstatus: {}\n",
                            request.getMethod(),
                            request.getUrl(),
                            response != null ? Integer.valueOf(response.getStatusCode()) : null);
        }
        if (response == null) {
            callback.onLoadComplete();
            return;
        }
        // Any status other than 200, including other 2xx codes, is reported as a failure.
        if (response.getStatusCode() == 200) {
            try {
                File newFile = storage.storeFile("latest.apk", response.getBody());
                callback.onFileLoaded(newFile);
            } catch (IOException e) {
                callback.onLoadComplete();
            }
        } else {
            callback.onLoadComplete();
        }
    }

    private static void reportProgress(ConversationLoadListener callback, double progress) {
        // The cast truncates, so a progress of 42.9 is reported as 42.
        callback.onLoadProgress((int) progress);
    }
}
