/*
 * Receives a response's Content-Length before HttpTransport reads its body.
 */
package garteto.http;

public interface ContentLengthListener {

    void onContentLength(long contentLength);
}
