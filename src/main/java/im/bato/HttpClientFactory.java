/*
 * Builds the two OkHttp clients the transport base class uses: a general client with 60-second
 * timeouts and a long-poll client with one-hour timeouts. Both pass through enableTls12. On
 * devices before API 22, enableTls12 swaps in a socket factory that limits SSL sockets to TLS 1.2
 * and sets the allowed connection specs. On newer devices it returns the builder untouched.
 */
package im.bato;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import garteto.http.HttpTransport;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientFactory extends HttpTransport {

    private static final Logger logger = LoggerFactory.getLogger(HttpClientFactory.class);

    public HttpClientFactory() {
        // 60000 milliseconds is 60 seconds, applied separately to the connect, write and read
        // timeouts.
        this.client = buildClient(60000L, TimeUnit.MILLISECONDS);
        // One hour for each timeout, so a read may wait up to an hour for the next data to arrive.
        this.longPollClient = buildClient(1, TimeUnit.HOURS);
    }


    /**
     * Enables TLS 1.2 on devices below API 22.
     */
    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder clientBuilder) {
        // LOLLIPOP_MR1 is API 22, so this branch runs only below API 22.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments make the context use the default key managers, trust managers and
                // random source.
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));

                // MODERN_TLS is narrowed to TLS 1.2 and listed first. COMPATIBLE_TLS follows as a
                // fallback, and CLEARTEXT keeps plain http URLs usable.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                clientBuilder.connectionSpecs(specs);
            } catch (Exception exc) {
                logger.error("Error while setting TLS 1.2", exc);
            }
        }

        return clientBuilder;
    }


    /**
     * The second parameter is the time unit for all three timeouts, whatever its name; for
     * example, (1, HOURS) gives one-hour timeouts.
     */
    private OkHttpClient buildClient(long defaultTimeout, TimeUnit milliseconds) {
        // Redirects, including between http and https, are followed, and a failed connection is
        // retried. cache(null) turns off response caching.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(defaultTimeout, milliseconds)
                .writeTimeout(defaultTimeout, milliseconds)
                .readTimeout(defaultTimeout, milliseconds);

        return enableTls12(builder).build();
    }


    /**
     * Wraps a socket factory so that the SSL sockets it creates only enable TLS 1.2.
     */
    private static class TlsSocketFactory extends SSLSocketFactory {

        private final static String[] TLS_PROTOCOLS = {"TLSv1.2"};


        /**
         * Every call is forwarded to this factory; only the protocols enabled on the returned
         * socket change.
         */
        final SSLSocketFactory delegate;

        public TlsSocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableProtocols(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableProtocols(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableProtocols(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * Non-SSL sockets pass through untouched. setEnabledProtocols replaces the enabled set, so
         * an SSL socket negotiates only TLS 1.2.
         */
        private Socket enableProtocols(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }
            return socket;
        }
    }


}
