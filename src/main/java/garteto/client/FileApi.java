/*
 * Uploads and downloads single files by id against a separate file base URL, without the
 * RequestSender path used by the other APIs. Each method checks the callback, checks isConnected,
 * builds an HttpRequest with the same auth and client headers, runs it synchronously through
 * executeRequest and maps the status code to callbacks. A success first fires the onFileUploaded
 * or onFileDownloaded hook and then callback.onSuccess; a 403 calls onForbidden and then
 * onError(null). The implementing class supplies the transport, the hooks and the header values.
 */
package garteto.client;

import im.bato.common.model.notification.file.FileDownloadNotification;
import im.bato.common.model.notification.file.FileUploadNotification;

import java.io.File;
import java.io.IOException;

import garteto.callback.ResultCallback;
import garteto.http.HttpRequest;
import garteto.http.HttpMethod;
import garteto.http.HttpResponse;
import garteto.util.Preconditions;

import org.slf4j.LoggerFactory;

interface FileApi {
    default void uploadFile(String id, File file, ResultCallback callback) {
        // The callback check sits outside the try, so a failure there reaches the caller instead
        // of the callback.
        Preconditions.checkNotNull(callback, "callback");
        try {
            if (!isConnected()) {
                LoggerFactory.getLogger(getClass()).warn("connector not connect, ignoring upload request");
                // A disconnected client reports onError with a null exception, so callbacks must
                // cope with null.
                callback.onError(null);
                return;
            }
            // The file id is appended as the last path segment; the progress listener forwards to
            // callback.onProgress during the upload.
            HttpRequest httpRequest = new HttpRequest(HttpMethod.PUT, getFileBaseUrl() + "/" + id)
                    .setContentType("multipart/form-data")
                    .addHeader("Accept-Language", getLanguage2())
                    .addHeader("X-Auth-Token", getAuthToken())
                    .addHeader("X-Auth-Salt", getAuthSalt())
                    .addHeader("User-Agent", getUserAgent())
                    .addHeader("X-App-Version", getAppVersion())
                    .setFileProgressListener(callback::onProgress)
                    .setFile(file)
                    .setReadTimeout(120000)
                    .setTimeout(60 * 60 * 1000)
                    .setWriteBufferSize(10240);
            HttpResponse response = executeRequest(httpRequest);
            // Only 201 counts as success; for example a 200 falls through to the
            // IllegalStateException branch.
            if (response.getStatusCode() == 201) {
                onFileUploaded(new FileUploadNotification(id));
                callback.onSuccess();
            } else if (response.getStatusCode() == 403) {
                onForbidden();
                callback.onError(null);
            } else {
                callback.onError(new IllegalStateException("invalid http status response: " + response.getStatusCode()));
            }
        } catch (Exception exception) {
            // Catching Exception also covers a null response, whose getStatusCode call throws
            // NullPointerException inside the try.
            callback.onError(exception);
        }
    }

    /**
     * Same flow as uploadFile but with GET, a read buffer and success on 200; here the file id is
     * checked, after the connection check.
     */
    default void downloadFile(String id, ResultCallback callback) {
        Preconditions.checkNotNull(callback, "callback");
        try {
            if (!isConnected()) {
                LoggerFactory.getLogger(getClass()).warn("connector not connect, ignoring download request");
                callback.onError(null);
                return;
            }
            Preconditions.checkNotNull(id, "fileId");
            HttpRequest httpRequest = new HttpRequest(HttpMethod.GET, getFileBaseUrl() + "/" + id)
                    .addHeader("Accept-Language", getLanguage2())
                    .addHeader("X-Auth-Token", getAuthToken())
                    .addHeader("X-Auth-Salt", getAuthSalt())
                    .addHeader("User-Agent", getUserAgent())
                    .addHeader("X-App-Version", getAppVersion())
                    .setDownloadProgressListener(callback::onProgress)
                    .setReadTimeout(120000)
                    .setTimeout(60 * 60 * 1000)
                    .setReadBufferSize(10240);
            HttpResponse response = executeRequest(httpRequest);
            // The status is logged as null when there is no response, so this debug line never
            // dereferences null.
            LoggerFactory.getLogger(getClass()).debug(
                    "\nhttp call:\nurl: [{}] [{}]\nstatus: [{}]\n",
                    httpRequest.getMethod(),
                    httpRequest.getUrl(),
                    response == null ? null : response.getStatusCode());
            if (response == null) {
                callback.onError(new IllegalArgumentException("null response"));
            } else {
                if (response.getStatusCode() == 200) {
                    // The downloaded body is handed over in the notification before the callback
                    // learns of success.
                    onFileDownloaded(new FileDownloadNotification(id, response.getBody()));
                    callback.onSuccess();
                } else if (response.getStatusCode() == 403) {
                    onForbidden();
                    callback.onError(null);
                } else {
                    callback.onError(new IllegalStateException("invalid http status response: " + response.getStatusCode()));
                }
            }
        } catch (IOException exception) {
            callback.onError(exception);
        }
    }

    /**
     * Used by both methods and expected to return the response synchronously; downloadFile also
     * allows null.
     */
    HttpResponse executeRequest(HttpRequest request) throws IOException;

    void onFileDownloaded(FileDownloadNotification notification);

    void onFileUploaded(FileUploadNotification notification);

    String getFileBaseUrl();

    String getAppVersion();

    String getLanguage2();

    void onForbidden();

    boolean isConnected();

    String getAuthToken();

    String getAuthSalt();

    String getUserAgent();
}
