/*
 * Immutable result of one HTTP call: status code, raw body bytes and the Content-Type header
 * value.
 */
package garteto.http;

import garteto.util.Encodings;

public class HttpResponse {

    private final int statusCode;
    private final byte[] body;
    private final String contentType;

    public HttpResponse(int statusCode, byte[] body, String contentType) {
        this.statusCode = statusCode;
        this.body = body;
        this.contentType = contentType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyString() {
        // A null body gives null rather than an empty string.
        return body == null ? null : new String(body, Encodings.UTF8);
    }
}
