/*
 * OkHttp transport behind HttpClientBase.execute: doExecute turns an HttpRequest into an OkHttp
 * Request, runs it through Firebase Performance's OkHttp wrapper on one of two clients, and reads
 * the whole response body into an HttpResponse. Uploads can stream a file with percentage
 * progress. Downloads can report progress when the server sends a positive Content-Length.
 */
package garteto.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import garteto.util.Preconditions;

public class HttpTransport extends HttpClientBase {

    protected static final Logger LOG2 = LoggerFactory.getLogger(HttpTransport.class);

    /**
     * Connect timeout is getMaxRetries() seconds, 5 by default, with one-minute read and write
     * timeouts.
     */
    protected OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(getMaxRetries(), TimeUnit.SECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Same connect timeout but one-hour read and write timeouts, for requests whose timeout
     * exceeds a minute.
     */
    protected OkHttpClient longPollClient = new OkHttpClient.Builder()
            .connectTimeout(getMaxRetries(), TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.HOURS)
            .writeTimeout(1, TimeUnit.HOURS)
            .build();

    @Override
    public HttpResponse doExecute(HttpRequest r) throws IOException {

        RequestBody requestBody = null;

        // A file progress listener takes priority over a byte body. POST and PUT with neither get
        // an empty body, because OkHttp rejects those methods with a null body; GET and DELETE
        // send none.
        if (r.getFileProgressListener() != null) {
            requestBody = new FileRequestBody(r.getFile(), "", r.getFileProgressListener());
        } else if (r.getBody() != null) {
            requestBody = RequestBody.create(MediaType.get(r.getContentType()), r.getBody());
        } else if (r.getMethod() == HttpMethod.POST || r.getMethod() == HttpMethod.PUT) {
            requestBody = Util.EMPTY_REQUEST;
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(r.buildFullUrl())
                .method(r.getMethod().name(), requestBody);

        // Blank or null values are skipped, so an unset header value simply omits that header.
        for (Map.Entry<String, String> entry : r.getHeaders().entrySet()) {
            if (Preconditions.isNullOrBlank(entry.getValue())) {
                continue;
            }
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request httpRequest = requestBuilder
                .build();

        final Response response;

        // requests allowed to take longer than a minute go through the long-lived client
        if (r.getTimeout() > 60000) {
            response = FirebasePerfOkHttpClient.execute(getLongPollClient().newCall(httpRequest));
        } else {
            response = FirebasePerfOkHttpClient.execute(getClient().newCall(httpRequest));
        }

        final HttpResponse httpResponse = new HttpResponse(
                response.code(),
                readResponseBody(response, r),
                response.header("Content-Type")
        );

        // Logs header names only, not their values.
        LOG2.debug("\nhttp call:\nurl: [{}] [{}]\nheaders:{}\nstatus: [{}]\nresponse: [{}]\n",
                r.getMethod(),
                r.getUrl(),
                r.getHeaders().keySet(),
                httpResponse.getStatusCode(),
                httpResponse.getBodyString()
        );

        return httpResponse;
    }

    /**
     * Streams a file as the request body, reporting cumulative progress after each chunk.
     */
    class FileRequestBody extends RequestBody {

        private final File file;
        private final String mediaType;
        private final ProgressListener progressListener;

        FileRequestBody(File file, String mediaType, ProgressListener progressListener) {
            this.file = file;
            this.mediaType = mediaType;
            this.progressListener = progressListener;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(mediaType);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
                source = Okio.source(file);
                long total = 0;
                long read;

                // Reads at most 2048 bytes per step and flushes before reporting, so an 8192-byte
                // file might report 25.0, 50.0, 75.0 and 100.0. The source is closed in finally
                // even if writing fails.
                while ((read = source.read(sink.buffer(), 2048L)) != -1) {
                    total += read;
                    sink.flush();
                    if (progressListener != null) {
                        progressListener.onProgress((total / (double) contentLength()) * 100);
                    }
                }
            } finally {
                Util.closeQuietly(source);
            }
        }
    }

    /**
     * Buffers the whole body in memory. With a download listener the body is kept only if
     * Content-Length parses to a positive number; a missing, unparsable or zero header closes the
     * response and yields an empty array.
     */
    private byte[] readResponseBody(Response response, HttpRequest httpRequest) throws IOException {
        if (response.body() == null) {
            return new byte[0];
        }
        long contentLength = -1;
        if (httpRequest.getDownloadProgressListener() != null) {
            String contentLengthHeader = response.header("Content-Length");
            if (contentLengthHeader == null) {
                response.close();
                return new byte[0];
            }
            try {
                contentLength = Long.parseLong(contentLengthHeader);
            } catch (Exception e) {
                LOG2.debug("error getting length from [{}] header", "Content-Length", e);
            }
            if (0L >= contentLength) {
                response.close();
                return new byte[0];
            }
        }
        // Without a download listener contentLength is still -1 when passed here.
        if (httpRequest.getLengthListener() != null) {
            httpRequest.getLengthListener().onContentLength(contentLength);
        }
        try (InputStream is = response.body().byteStream();
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[httpRequest.getReadBufferSize()];
            int count = 0;
            int n = 0;
            // Reads in getReadBufferSize() chunks; with Content-Length 81920 and the default 40960
            // buffer, progress can step to 50.0 then 100.0.
            while (-1 != (n = is.read(buffer))) {
                outputStream.write(buffer, 0, n);
                count += n;
                if (httpRequest.getDownloadProgressListener() != null) {
                    httpRequest.getDownloadProgressListener().onProgress((count / (1.0 * contentLength)) * 100);
                }
            }
            return outputStream.toByteArray();
        }
    }

    /**
     * Overridable hooks that doExecute uses to pick a client, so subclasses can substitute other
     * instances.
     */
    protected OkHttpClient getClient() {
        return client;
    }

    protected OkHttpClient getLongPollClient() {
        return longPollClient;
    }
}
