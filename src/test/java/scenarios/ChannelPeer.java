package scenarios;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: another client of the replacement server over plain HTTP (the phone login, then
 * API calls), for the people around the user under test, or that user's own second device. It
 * also reads the server's in-memory state.
 */
final class ChannelPeer {
    private static final Gson GSON = new Gson();

    final String token;
    final String userId;
    private final String salt;
    private final String cloudSalt;

    private ChannelPeer(String token) throws Exception {
        this.token = token;
        JsonObject s = GSON.fromJson(http("GET", "/auth/salt", null), JsonObject.class);
        this.userId = s.get("userId").getAsString();
        this.salt = s.get("apiSalt").getAsString();
        this.cloudSalt = s.get("cloudSalt").getAsString();
    }

    /** Logs in with the phone number (+98 and the national number), as the login screens do. */
    static ChannelPeer login(String nationalNumber) throws Exception {
        String number = URLEncoder.encode("+98" + nationalNumber, "UTF-8");
        String loginToken = request("POST", "/auth/login/request?mobileNumber=" + number, null, null);
        String code = Drive.server().getOneTimeCode("+98" + nationalNumber);
        return new ChannelPeer(request("POST", "/auth/login?loginToken=" + loginToken + "&otp=" + code, null, null));
    }

    /** A queued API call (POST /api/path with the JSON body); the server answers it at once. */
    void api(String path, Object body) throws Exception {
        HttpURLConnection c = open("POST", "/api" + path, token);
        c.setRequestProperty("X-Auth-Salt", salt);
        send(c, GSON.toJson(body));
    }

    /** An avatar of the user: its image and thumbnail uploaded, then added to the profile. */
    void avatar() throws Exception {
        String[] ids = {java.util.UUID.randomUUID().toString(), java.util.UUID.randomUUID().toString()};
        for (String id : ids) {
            HttpURLConnection c = open("PUT", "/file/" + id, token);
            c.setRequestProperty("X-Auth-Salt", cloudSalt);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new byte[]{1, 2, 3});
            }
            if (c.getResponseCode() != 201) throw new IllegalStateException("upload answered " + c.getResponseCode());
        }
        JsonObject add = new JsonObject();
        add.addProperty("avatarId", ids[0]);
        add.addProperty("thumbnailId", ids[1]);
        api("/current-user/avatar/add", add);
    }

    private String http(String method, String path, String body) throws Exception {
        return request(method, path, body, token);
    }

    private static String request(String method, String path, String body, String token) throws Exception {
        return send(open(method, path, token), body);
    }

    private static HttpURLConnection open(String method, String path, String token) throws Exception {
        String root = Drive.server().clientProperties().get("bato.auth.url");
        HttpURLConnection c = (HttpURLConnection) new URL(root + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("X-Auth-Token", token);
        return c;
    }

    private static String send(HttpURLConnection c, String body) throws Exception {
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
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
        if (status != 200) throw new IllegalStateException(c.getURL() + " answered " + status + ": " + text);
        return text;
    }

    /**
     * EventBus's default instance posts MAIN_ORDERED events to the main looper of the test class
     * that made it, which a later class no longer runs: each class starts with a new one.
     */
    static void freshEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A field of the server's state, by a dotted path of field names and map keys ("users.<id>.latitude"). */
    @SuppressWarnings("unchecked")
    static <T> T state(String path) throws Exception {
        Field f = Drive.server().getClass().getDeclaredField("state");
        f.setAccessible(true);
        Object o = f.get(Drive.server());
        for (String part : path.split("\\.")) {
            if (o instanceof java.util.Map) {
                o = ((java.util.Map<?, ?>) o).get(part);
            } else {
                Field g = o.getClass().getDeclaredField(part);
                g.setAccessible(true);
                o = g.get(o);
            }
        }
        return (T) o;
    }
}
