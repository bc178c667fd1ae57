/*
 * Holds one static HTTP client and a prepared GET request for the API host, and every request,
 * including the reachability probe, goes through sendRequest.
 */
package garteto.format;

import im.bato.HttpClientFactory;
import garteto.http.HttpClientBase;
import garteto.http.HttpMethod;
import garteto.http.HttpRequest;
import garteto.http.HttpResponse;

import java.io.IOException;

public class ApiClient {
    private static final HttpClientBase httpClient = new HttpClientFactory();
    private static final HttpRequest baseRequest = new HttpRequest(HttpMethod.GET, "https://api.chat.example")
            .setReadTimeout(3000);

    private ApiClient() {

    }

    /**
     * Any response counts as reachable, whatever its status. Any exception, including a timeout
     * after the 3000 ms read limit, yields false.
     */
    public static boolean isServerReachable() {
        try {
            sendRequest(baseRequest);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static HttpResponse sendRequest(HttpRequest request) throws IOException {
        return httpClient.doExecute(request);
    }
}
