/*
 * Shared HTTP logic: Gson-based JSON helpers and a status dispatcher that turns an HttpResponse
 * into ResultCallback events. execute calls the subclass's doExecute, sends a 200 body to
 * onSuccess, routes any other status through dispatchStatus and turns any thrown exception into
 * onError.
 */
package garteto.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import garteto.callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public abstract class HttpClientBase {

    /**
     * The anonymous subclass keeps the ArrayList<String> type at runtime so Gson can build a list
     * of strings.
     */
    private static final TypeToken<ArrayList<String>> listType = new TypeToken<ArrayList<String>>() {
    };

    private static final Logger LOG = LoggerFactory.getLogger(HttpClientBase.class);

    private static final Gson gson = new Gson();

    public static List<String> parseList(final String json) {
        return gson.fromJson(json, listType.getType());
    }

    public static <T> T fromJson(final String json, final Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(final Object src) {
        // Returns null for null input rather than Gson's "null" text.
        return src == null ? null : gson.toJson(src);
    }

    public static void dispatchStatus(final HttpResponse response, final ResultCallback callback) {
        switch (response.getStatusCode()) {
            case 429:
                callback.onRateLimited();
                break;
            case 403:
                callback.onForbidden();
                break;
            case 401:
                callback.onUnauthorized();
                break;
            case 406:
                callback.onNotAcceptable();
                break;
            // Only 200 counts as success in execute, so 204 or 500 lands here, e.g. as "invalid
            // http status: 204".
            default:
                callback.onError(new Exception("invalid http status: " + response.getStatusCode()));
        }
    }

    public void execute(HttpRequest r, final ResultCallback callback) {
        try {
            HttpResponse response = doExecute(r);
            if (response.getStatusCode() != 200) {
                dispatchStatus(response, callback);
            } else {
                callback.onSuccess(response.getBodyString());
            }
        } catch (Exception e) {
            LOG.error("error executing request [{}] [{}]", r.getMethod(), r.getUrl(), e);
            callback.onError(e);
        }
    }

    public abstract HttpResponse doExecute(HttpRequest r) throws IOException;

    /**
     * HttpTransport also uses this as its connect timeout in seconds.
     */
    protected int getMaxRetries() {
        return 5;
    }
}
