// Stand-in for the messenger's cloud file host (FileApi: PUT and GET <cloud url>/<id>) and for
// the update check (UpdateChecker: GET <update url>?currentVersion=), which answers from this
// server's own update setting.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

final class FileEndpoints {

    static final String FILE_PREFIX = "/file/";
    static final String UPDATE_PATH = "/update";
    static final String APK_PATH = "/update/latest.apk";

    private static final int MAX_FILE_BYTES = 256 * 1024 * 1024;

    /**
     * The update setting. The app reports version 15: with latestVersion above that it is offered
     * an update, mandatory when it is below minimumVersion.
     */
    static final class UpdateSetting {
        volatile long latestVersion = Long.getLong("stubserver.update.version", 15L);
        volatile long minimumVersion = Long.getLong("stubserver.update.minVersion", 0L);
        /** Where the update point leads; null means this server's APK_PATH. */
        volatile String url = System.getProperty("stubserver.update.url");
        /** The APK served at APK_PATH, if any. */
        volatile String apkFile = System.getProperty("stubserver.update.apk");
    }

    private final State state;
    private final UpdateSetting update;
    private final String baseUrl;

    FileEndpoints(State state, UpdateSetting update, String baseUrl) {
        this.state = state;
        this.update = update;
        this.baseUrl = baseUrl;
    }

    /** PUT stores the bytes under the id the app chose (201); GET returns them (200). */
    void handleFile(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(FILE_PREFIX.length());
        String method = exchange.getRequestMethod();
        if (id.isEmpty() || id.contains("/") || id.length() > 200) {
            StubServer.send(exchange, 404, "text/plain; charset=utf-8", "not a file id");
            return;
        }
        byte[] upload = method.equals("PUT") ? readAll(exchange.getRequestBody()) : null;
        StubServer.Refused refusal = null;
        byte[] bytes = null;
        synchronized (state) {
            State.Session session = cloudSession(exchange);
            if (session == null) {
                refusal = new StubServer.Refused(403, "unknown X-Auth-Token or wrong X-Auth-Salt");
            } else if (method.equals("PUT")) {
                State.StoredFile existing = state.files.get(id);
                if (upload == null) {
                    refusal = new StubServer.Refused(413, "file too large");
                } else if (existing != null && !existing.ownerId.equals(session.userId)) {
                    refusal = new StubServer.Refused(409, "another user's file has this id");
                } else {
                    state.files.put(id, new State.StoredFile(upload, session.userId));
                }
            } else if (method.equals("GET")) {
                State.StoredFile file = state.files.get(id);
                if (file == null) {
                    refusal = new StubServer.Refused(404, "no such file");
                } else {
                    bytes = file.bytes;
                }
            } else {
                refusal = new StubServer.Refused(405, method + " is not served for files");
            }
        }
        if (refusal != null) {
            StubServer.send(exchange, refusal.status, "text/plain; charset=utf-8", refusal.getMessage());
        } else if (bytes == null) {
            StubServer.send(exchange, 201, "text/plain; charset=utf-8", "");
        } else {
            StubServer.send(exchange, 200, "application/octet-stream", bytes);
        }
    }

    /**
     * GET /update?currentVersion= : AppUpdateNotification {mandatory, version, updatePoints}. The
     * update point list is empty when the app is up to date. GET /update/latest.apk serves the
     * configured APK.
     */
    void handleUpdate(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("GET")) {
            StubServer.send(exchange, 405, "text/plain; charset=utf-8", "only GET");
            return;
        }
        if (path.equals(APK_PATH)) {
            String apk = update.apkFile;
            if (apk == null || !new File(apk).isFile()) {
                StubServer.send(exchange, 404, "text/plain; charset=utf-8", "no APK is set (-Dstubserver.update.apk=<file>)");
                return;
            }
            StubServer.send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File(apk).toPath()));
            return;
        }
        if (!path.equals(UPDATE_PATH) && !path.equals(UPDATE_PATH + "/")) {
            StubServer.send(exchange, 404, "text/plain; charset=utf-8", "no such path");
            return;
        }
        long currentVersion;
        try {
            currentVersion = Long.parseLong(StubServer.query(exchange).get("currentVersion"));
        } catch (NumberFormatException e) {
            StubServer.send(exchange, 400, "text/plain; charset=utf-8", "currentVersion must be a number");
            return;
        }
        long latest = update.latestVersion;
        JsonArray points = new JsonArray();
        if (currentVersion < latest) {
            JsonObject point = new JsonObject();
            point.addProperty("title", "Version " + latest);
            point.addProperty("url", update.url != null ? update.url : baseUrl + APK_PATH);
            point.addProperty("direct", true);
            points.add(point);
        }
        JsonObject json = new JsonObject();
        json.addProperty("mandatory", currentVersion < latest && currentVersion < update.minimumVersion);
        json.addProperty("version", latest);
        json.add("updatePoints", points);
        StubServer.send(exchange, 200, "application/json; charset=utf-8", Push.GSON.toJson(json));
    }

    /** The session named by X-Auth-Token, when X-Auth-Salt is its cloud salt. */
    private State.Session cloudSession(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
        String salt = exchange.getRequestHeaders().getFirst("X-Auth-Salt");
        State.Session session = token == null ? null : state.sessions.get(token);
        if (session == null || !session.cloudSalt.equals(salt)) {
            return null;
        }
        session.lastUsedTime = System.currentTimeMillis();
        return session;
    }

    /** The whole body, or null past MAX_FILE_BYTES. */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            if (out.size() > MAX_FILE_BYTES) {
                return null;
            }
        }
        return out.toByteArray();
    }
}
