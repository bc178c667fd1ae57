// Stand-in for the messenger server the app talks to (auth, API, cloud files, update check and
// push), which cannot be had. One HTTP port on 127.0.0.1 serves every host the app knows, told
// apart by path prefix; moquette serves MQTT on a second port. Everything is kept in memory.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Paths on the HTTP port:
 * <ul>
 * <li>/auth/... : the auth host (bato.auth.url is the server root, the app adds /auth/...)</li>
 * <li>/api/... : the API host (bato.api.url ends in /api); every call is a POST with JSON</li>
 * <li>/file/&lt;id&gt; : the cloud file host (bato.cloud.url ends in /file)</li>
 * <li>/update : the update check (bato.update.url is the whole URL)</li>
 * </ul>
 * Start in-process with {@code StubServer.start(httpPort, mqttPort)} (0 picks a free port) and
 * end with {@link #stop()}, or run {@code stubserver.StubServer [httpPort [mqttPort]]}.
 */
public final class StubServer {

    static final String HOST = "127.0.0.1";
    private static final String API_PREFIX = "/api";
    private static final String AUTH_PREFIX = "/auth/";

    /** A request the server turns down, with the HTTP status the app's callbacks understand. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final State state = new State();
    private final FileEndpoints.UpdateSetting update = new FileEndpoints.UpdateSetting();
    private final Map<String, ApiCall.Endpoint> api = new HashMap<>();
    /** The paths of the API calls answered 200, oldest first. */
    private final List<String> handledCalls = new ArrayList<>();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private Server broker;
    private Push push;
    private HttpServer http;
    private ExecutorService executor;
    private int mqttPort;

    private StubServer() {
        UserEndpoints.register(api);
        MessageEndpoints.register(api);
        ContactEndpoints.register(api);
        ChannelEndpoints.register(api);
        GroupEndpoints.register(api);
        NearbyEndpoints.register(api);
        BotEndpoints.register(api);
    }

    /** Starts both ports; 0 picks a free one. Prints the client settings that point at them. */
    public static StubServer start(int httpPort, int mqttPort) throws IOException {
        StubServer server = new StubServer();
        server.startBroker(mqttPort);
        try {
            server.startHttp(httpPort);
        } catch (IOException | RuntimeException e) {
            server.broker.stopServer();
            throw e;
        }
        log("HTTP on http://" + HOST + ":" + server.getHttpPort() + ", MQTT on tcp://" + HOST + ":" + server.getMqttPort());
        StringBuilder settings = new StringBuilder();
        for (Map.Entry<String, String> entry : server.clientProperties().entrySet()) {
            settings.append(settings.length() == 0 ? "" : " ").append("-D").append(entry.getKey()).append('=').append(entry.getValue());
        }
        log("point the app at it with: " + settings);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int mqttPort = args.length > 1 ? Integer.parseInt(args[1]) : 1883;
        final StubServer server = start(httpPort, mqttPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        log("running; stop with Ctrl-C");
        server.stopped.await();
    }

    public synchronized void stop() {
        if (stopped.getCount() == 0) {
            return;
        }
        http.stop(0);
        executor.shutdownNow();
        broker.stopServer();
        stopped.countDown();
        log("stopped");
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getMqttPort() {
        return mqttPort;
    }

    /** The paths of the API calls that the server has handled, oldest first. */
    public List<String> getHandledCalls() {
        synchronized (state) {
            return new ArrayList<>(handledCalls);
        }
    }

    /** The system properties that point the app's hosts at this server, in start order. */
    public Map<String, String> clientProperties() {
        String root = "http://" + HOST + ":" + getHttpPort();
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("bato.auth.url", root);
        properties.put("bato.api.url", root + API_PREFIX);
        properties.put("bato.socket.url", "tcp://" + HOST + ":" + getMqttPort());
        properties.put("bato.cloud.url", root + FileEndpoints.FILE_PREFIX.substring(0, FileEndpoints.FILE_PREFIX.length() - 1));
        properties.put("bato.update.url", root + FileEndpoints.UPDATE_PATH);
        return properties;
    }

    /** Copies of the private messages that one user can see, oldest first: what reached whom, for a test. */
    public List<JsonObject> visibleMessages(String userId) {
        List<JsonObject> copies = new ArrayList<>();
        synchronized (state) {
            for (State.Message message : state.messages.values()) {
                if (message.visibleTo(userId)) {
                    copies.add(message.json.deepCopy());
                }
            }
        }
        return copies;
    }

    /** The code last "sent" to this phone number and not used yet, or null: the SMS, in-process. */
    /** Expires a session's auth token, as a real server does when a token runs out; push stays. */
    public void expireSession(String token) {
        synchronized (state) {
            state.sessions.remove(token);
        }
    }

    public String getOneTimeCode(String mobileNumber) {
        String key = State.numberKey(mobileNumber);
        synchronized (state) {
            State.LoginRequest latest = null;
            for (State.LoginRequest request : state.loginRequests.values()) {
                if (key != null && key.equals(State.numberKey(request.mobileNumber))
                        && (latest == null || request.codeTime >= latest.codeTime)) {
                    latest = request;
                }
            }
            return latest == null ? null : latest.code;
        }
    }

    /**
     * The update setting: versions below latestVersion are offered url (null: this server's
     * /update/latest.apk), mandatory below minimumVersion.
     */
    public void setUpdate(long latestVersion, long minimumVersion, String url) {
        update.latestVersion = latestVersion;
        update.minimumVersion = minimumVersion;
        update.url = url;
    }

    /**
     * The numbers the user of this number named in contact syncs and adds, as the app sent them:
     * those of their contacts and those still waiting for a user to register.
     */
    public Set<String> getContactNumbers(String mobileNumber) {
        Set<String> numbers = new TreeSet<>();
        synchronized (state) {
            State.User user = state.userByNumber(mobileNumber);
            for (State.Contact contact : user.contacts.values()) {
                numbers.add(contact.mobileNumber);
            }
            for (Map<String, String[]> owners : state.waitingNumbers.values()) {
                if (owners.containsKey(user.id)) {
                    numbers.add(owners.get(user.id)[2]);
                }
            }
        }
        return numbers;
    }

    private void startBroker(int port) throws IOException {
        mqttPort = port != 0 ? port : freePort();
        Properties properties = new Properties();
        properties.setProperty("host", HOST);
        properties.setProperty("port", String.valueOf(mqttPort));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        broker = new Server();
        IAuthenticator authenticator = this::checkPushLogin;
        IAuthorizatorPolicy authorizator = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                // only the server publishes
                return false;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                String name = topic.toString();
                String prefix = Push.topic("");
                synchronized (state) {
                    return name.startsWith(prefix) && state.canSubscribe(user, client, name.substring(prefix.length()));
                }
            }
        };
        InterceptHandler presence = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "presence";
            }

            @Override
            public void onConnect(InterceptConnectMessage message) {
                pushConnection(message.getClientID(), message.getUsername(), true);
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage message) {
                pushConnection(message.getClientID(), message.getUsername(), false);
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage message) {
                pushConnection(message.getClientID(), message.getUsername(), false);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                log("push session error: " + error);
            }
        };
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(presence), null,
                authenticator, authorizator);
        push = new Push(broker);
    }

    /**
     * A push connection came or went. When that takes its user online or offline, USER_PRESENCE_UPDATE
     * {userId, lastSeen} goes to the user's watchers.
     */
    private void pushConnection(String clientId, String userId, boolean up) {
        Push.Outbox out = new Push.Outbox();
        synchronized (state) {
            boolean wasOnline = state.isOnline(userId);
            if (up) {
                state.pushClients.put(clientId, userId);
            } else {
                state.pushClients.remove(clientId);
            }
            State.User user = state.users.get(userId);
            if (user == null || state.isOnline(userId) == wasOnline) {
                return;
            }
            if (!up) {
                user.lastSeen = System.currentTimeMillis();
            }
            for (String watcher : state.watchersOf(userId)) {
                JsonObject presence = new JsonObject();
                presence.addProperty("userId", userId);
                presence.addProperty("lastSeen", state.lastSeen(user));
                out.add(Push.topic(watcher), Push.USER_PRESENCE_UPDATE, presence);
            }
        }
        out.flush(push);
    }

    /** The app logs in with client id = auth token, user name = user id, password = push salt. */
    private boolean checkPushLogin(String clientId, String username, byte[] password) {
        synchronized (state) {
            State.Session session = clientId == null ? null : state.sessions.get(clientId);
            return session != null && session.userId.equals(username) && password != null
                    && session.pushSalt.equals(new String(password, StandardCharsets.UTF_8));
        }
    }

    private void startHttp(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        FileEndpoints files = new FileEndpoints(state, update, "http://" + HOST + ":" + getHttpPort());
        http.createContext(AUTH_PREFIX, guard(new AuthEndpoints(state, push)));
        http.createContext(API_PREFIX + "/", guard(this::handleApi));
        http.createContext(FileEndpoints.FILE_PREFIX, guard(files::handleFile));
        http.createContext(FileEndpoints.UPDATE_PATH, guard(files::handleUpdate));
        http.createContext("/", guard(exchange -> send(exchange, 404, "text/plain; charset=utf-8", "no such path")));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
    }

    /**
     * POST /api/&lt;path&gt; with X-Auth-Token and X-Auth-Salt (the api salt): runs the path's
     * endpoint, answers 200 with an empty body, then publishes what the endpoint produced.
     */
    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API_PREFIX.length());
        byte[] raw = readAll(exchange.getRequestBody());
        Push.Outbox out = new Push.Outbox();
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                throw new Refused(405, "API calls are POST");
            }
            JsonObject body;
            try {
                body = raw.length == 0 ? new JsonObject() : Push.GSON.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
            } catch (JsonParseException e) {
                throw new Refused(400, "the body is not a JSON object");
            }
            String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
            String salt = exchange.getRequestHeaders().getFirst("X-Auth-Salt");
            synchronized (state) {
                State.Session session = token == null ? null : state.sessions.get(token);
                if (session == null) {
                    throw new Refused(401, "unknown X-Auth-Token");
                }
                if (!session.apiSalt.equals(salt)) {
                    throw new Refused(403, "wrong X-Auth-Salt");
                }
                ApiCall.Endpoint endpoint = api.get(path);
                if (endpoint == null) {
                    throw new Refused(404, "no API call " + path);
                }
                session.lastUsedTime = System.currentTimeMillis();
                session.lastUsedLocation = exchange.getRemoteAddress().getAddress().getHostAddress();
                try {
                    endpoint.handle(new ApiCall(state, session, body == null ? new JsonObject() : body, out));
                } catch (IllegalStateException | UnsupportedOperationException | ClassCastException | NumberFormatException e) {
                    throw new Refused(406, "a field has the wrong kind of value: " + e.getMessage());
                }
                handledCalls.add(path);
            }
        } catch (Refused refused) {
            log("refused " + path + ": " + refused.status + " " + refused.getMessage());
            send(exchange, refused.status, "text/plain; charset=utf-8", refused.getMessage());
            return;
        }
        send(exchange, 200, "text/plain; charset=utf-8", "");
        out.flush(push);
    }

    /** Answers a Refused with its status, and 500 instead of dropping the connection when a handler fails. */
    private static HttpHandler guard(HttpHandler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (Refused refused) {
                send(exchange, refused.status, "text/plain; charset=utf-8", refused.getMessage());
            } catch (RuntimeException e) {
                log("error on " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
                e.printStackTrace();
                try {
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
                } catch (IOException | RuntimeException ignored) {
                    exchange.close();
                }
            }
        };
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
        System.out.flush();
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // -1 sends Content-Length 0; 0 would mean a chunked body
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The query parameters, decoded the way the app's URLEncoder encoded them. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        try {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                values.put(name, value);
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Refused(400, "malformed query");
        }
        return values;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName(HOST))) {
            return socket.getLocalPort();
        }
    }
}
