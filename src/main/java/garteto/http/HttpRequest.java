/*
 * Mutable, chainable description of one HTTP call: method, URL, headers, query parameters, body
 * bytes or an upload file, buffer sizes, timeouts and progress listeners. Setters return this so a
 * request is built in one expression, and HttpTransport reads the fields back to issue the call.
 */
package garteto.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import garteto.util.Encodings;
import garteto.util.Preconditions;

public class HttpRequest {

    private final HttpMethod method;
    private final String url;
    /**
     * HashMaps, so adding a name twice keeps only the last value, and iteration order is not
     * fixed.
     */
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();

    /**
     * HttpTransport compares this with 60000: the 30000 default uses the regular client, a larger
     * value the long-lived one.
     */
    private int timeoutMillis = 30000;
    private int readTimeoutMillis = 10000;
    private int writeBufferSize = 40960;
    /**
     * Chunk size HttpTransport uses when reading the response body.
     */
    private int readBufferSize = 40960;
    private byte[] body;
    private String contentType;

    /**
     * A non-null fileProgressListener makes HttpTransport upload file instead of body.
     */
    private ProgressListener fileProgressListener = null;
    private ProgressListener downloadProgressListener = null;
    private ContentLengthListener lengthListener = null;
    private File file;

    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Null or blank values are accepted here and dropped when the query string is built.
     */
    public HttpRequest addQuery(String name, String value) {
        query.put(name, value);
        return this;
    }

    public HttpRequest setReadTimeout(int timeoutMillis) {
        this.readTimeoutMillis = timeoutMillis;
        return this;
    }

    public int getTimeout() {
        return timeoutMillis;
    }

    public HttpRequest setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public HttpRequest setWriteBufferSize(int writeBufferSize) {
        this.writeBufferSize = writeBufferSize;
        return this;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    public HttpRequest setReadBufferSize(int readBufferSize) {
        this.readBufferSize = readBufferSize;
        return this;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public ProgressListener getFileProgressListener() {
        return fileProgressListener;
    }

    public HttpRequest setFileProgressListener(ProgressListener fileProgressListener) {
        this.fileProgressListener = fileProgressListener;
        return this;
    }

    public ProgressListener getDownloadProgressListener() {
        return downloadProgressListener;
    }

    public HttpRequest setDownloadProgressListener(ProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
        return this;
    }

    public ContentLengthListener getLengthListener() {
        return lengthListener;
    }

    /**
     * Returns the URL unchanged when every query value is blank.
     */
    public String buildFullUrl() throws UnsupportedEncodingException {
        return getUrl() + buildQuery();
    }

    // query parameters with blank values are skipped
    private String buildQuery() throws UnsupportedEncodingException {
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        // URLEncoder applies form encoding with the Encodings.UTF8 charset name, so {q: "a b", x:
        // ""} yields "?q=a+b"; parameter order follows the HashMap.
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (Preconditions.isNullOrBlank(entry.getValue())) {
                continue;
            }
            if (first) {
                first = false;
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(entry.getKey(), Encodings.UTF8.displayName()));
            sb.append("=");
            sb.append(URLEncoder.encode(entry.getValue(), Encodings.UTF8.displayName()));
        }
        return sb.toString();
    }

    /**
     * Returns the live map, so changes through it alter this request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * body must be non-null; it is stored as bytes in the Encodings.UTF8 charset.
     */
    public HttpRequest setBody(String body) {
        this.body = body.getBytes(Encodings.UTF8);
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public HttpRequest setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public File getFile() {
        return file;
    }

    public HttpRequest setFile(File f) {
        this.file = f;
        return this;
    }
}
