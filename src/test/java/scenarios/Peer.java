package scenarios;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Test helper: another client of the replacement server over plain HTTP (the phone login, then
 * API calls and file uploads) and its push connection, for the people around the user under test,
 * or that user's own second device. It also reads the server's in-memory state.
 */
final class Peer {
    private static final Gson GSON = new Gson();

    final String userId;
    private final String token;
    private final String apiSalt;
    private final String pushSalt;
    private final String cloudSalt;
    private MqttClient push;

    private Peer(String token) throws Exception {
        this.token = token;
        JsonObject salts = GSON.fromJson(exchange(open("GET", "/auth/salt", token, null), null), JsonObject.class);
        this.userId = salts.get("userId").getAsString();
        this.apiSalt = salts.get("apiSalt").getAsString();
        this.pushSalt = salts.get("pushSalt").getAsString();
        this.cloudSalt = salts.get("cloudSalt").getAsString();
    }

    /** Logs in with the phone number (+98 and the national number), as the login screens do. */
    static Peer login(String nationalNumber) throws Exception {
        String number = "+98" + nationalNumber;
        String loginToken = exchange(open("POST", "/auth/login/request?mobileNumber=" + URLEncoder.encode(number, "UTF-8"), null, null), null);
        String code = Drive.server().getOneTimeCode(number);
        return new Peer(exchange(open("POST", "/auth/login?loginToken=" + loginToken + "&otp=" + code, null, null), null));
    }

    /** Logs in, then sets the profile's display name. */
    static Peer login(String nationalNumber, String displayName) throws Exception {
        Peer peer = login(nationalNumber);
        JsonObject profile = new JsonObject();
        profile.addProperty("displayName", displayName);
        peer.api("/current-user/update", profile);
        return peer;
    }

    /** The session that the app under test logged in with for this number, to make API calls as that app. */
    static Peer ofApp(String nationalNumber) throws Exception {
        Map<String, ?> users = state("users");
        String token = null;
        for (Object session : Peer.<Map<String, ?>>state("sessions").values()) {
            if (Drive.field(users.get(Drive.<String>field(session, "userId")), "mobileNumber").equals("+98" + nationalNumber)) {
                token = Drive.field(session, "token");
            }
        }
        return new Peer(token);
    }

    /** A queued API call (POST /api/path with the JSON body, or an object as JSON); the server answers it at once. */
    void api(String path, Object body) throws Exception {
        HttpURLConnection c = open("POST", "/api" + path, token, apiSalt);
        c.setRequestProperty("Content-Type", "application/json");
        exchange(c, (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a message of the given type to the user; fields holds its content. */
    void send(String receiverId, String type, JsonObject fields) throws Exception {
        fields.addProperty("requestId", UUID.randomUUID().toString());
        fields.addProperty("receiverId", receiverId);
        fields.addProperty("type", type);
        api("/private-message/send", fields);
    }

    void sendText(String receiverId, String text) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("body", text);
        send(receiverId, "TEXT", body);
    }

    /** A file put in the cloud under the id that the client chose. */
    void upload(String fileId, byte[] content) throws Exception {
        exchange(open("PUT", "/file/" + fileId, token, cloudSalt), content);
    }

    /** A file of the cloud, as a phone fetches it (GET file/{id}); the server refuses an unknown id. */
    String download(String fileId) throws Exception {
        return exchange(open("GET", "/file/" + fileId, token, cloudSalt), null);
    }

    /** An avatar of the user: its image and thumbnail uploaded, then added to the profile. */
    void avatar() throws Exception {
        avatar(new byte[]{1, 2, 3});
    }

    void avatar(byte[] image) throws Exception {
        JsonObject add = new JsonObject();
        add.addProperty("avatarId", UUID.randomUUID().toString());
        add.addProperty("thumbnailId", UUID.randomUUID().toString());
        upload(add.get("avatarId").getAsString(), image);
        upload(add.get("thumbnailId").getAsString(), image);
        api("/current-user/avatar/add", add);
    }

    /** The push connection up, as the app connects it: client id the token, user the user id, password the push salt. */
    void online() throws Exception {
        push = new MqttClient(System.getProperty("bato.socket.url"), token, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(userId);
        options.setPassword(pushSalt.toCharArray());
        push.connect(options);
    }

    void offline() throws Exception {
        push.disconnect();
    }

    private static HttpURLConnection open(String method, String path, String token, String salt) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bato.auth.url") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("X-Auth-Token", token);
        if (salt != null) c.setRequestProperty("X-Auth-Salt", salt);
        return c;
    }

    /** Sends the body, if any; the answer's text, or an exception when the server refused. */
    private static String exchange(HttpURLConnection c, byte[] body) throws Exception {
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        if (status >= 300) throw new IllegalStateException(c.getRequestMethod() + " " + c.getURL() + " answered " + status + ": " + text);
        return text;
    }

    /** A field of the server's state, by a dotted path of field names and map keys ("users.<id>.latitude"). */
    @SuppressWarnings("unchecked")
    static <T> T state(String path) throws Exception {
        Object o = Drive.field(Drive.server(), "state");
        for (String part : path.split("\\.")) {
            o = o instanceof Map ? ((Map<?, ?>) o).get(part) : Drive.field(o, part);
        }
        return (T) o;
    }
}
