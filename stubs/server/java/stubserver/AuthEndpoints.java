// Stand-in for the messenger server's auth host (ApiClient's getServerUrl() + /auth/...): phone
// login with a one-time code that is printed instead of sent by SMS, token login, salts and
// logout.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class AuthEndpoints implements HttpHandler {

    private static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final int MAX_WRONG_CODES = 5;

    private final State state;
    private final Push push;

    AuthEndpoints(State state, Push push) {
        this.state = state;
        this.push = push;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = StubServer.query(exchange);
        String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
        Push.Outbox out = new Push.Outbox();
        String reply;
        String contentType = "text/plain; charset=utf-8";
        try {
            synchronized (state) {
                if (path.equals("/auth/login/request") && method.equals("POST")) {
                    reply = requestLogin(query.get("mobileNumber"));
                } else if (path.equals("/auth/login/request") && method.equals("PUT")) {
                    reply = resendCode(query.get("loginToken"));
                } else if (path.equals("/auth/login") && method.equals("POST")) {
                    reply = login(query.get("loginToken"), query.get("otp"), exchange, out);
                } else if (path.equals("/auth/login/token") && method.equals("POST")) {
                    reply = loginWithToken(query.get("loginToken"), query.get("tokenType"), exchange, out);
                } else if (path.equals("/auth/salt") && method.equals("GET")) {
                    reply = salt(token);
                    contentType = "application/json; charset=utf-8";
                } else if (path.equals("/auth/logout") && method.equals("DELETE")) {
                    reply = logout(token, out);
                } else {
                    throw new StubServer.Refused(404, method + " " + path + " is not an auth call");
                }
            }
        } catch (StubServer.Refused refused) {
            StubServer.send(exchange, refused.status, "text/plain; charset=utf-8", refused.getMessage());
            return;
        }
        StubServer.send(exchange, 200, contentType, reply);
        out.flush(push);
    }

    /** POST /auth/login/request?mobileNumber= : a new login token, and a code "sent" to that phone. */
    private String requestLogin(String mobileNumber) {
        if (State.numberKey(mobileNumber) == null) {
            throw new StubServer.Refused(406, "mobileNumber is not a phone number");
        }
        State.LoginRequest request = new State.LoginRequest(state.newId(), mobileNumber.trim());
        state.loginRequests.put(request.loginToken, request);
        newCode(request);
        return request.loginToken;
    }

    /** PUT /auth/login/request?loginToken= : a fresh code for the same login. */
    private String resendCode(String loginToken) {
        newCode(pendingLogin(loginToken));
        return "";
    }

    /** POST /auth/login?loginToken=&otp= : the auth token of a new session, when the code matches. */
    private String login(String loginToken, String otp, HttpExchange exchange, Push.Outbox out) {
        State.LoginRequest request = pendingLogin(loginToken);
        if (System.currentTimeMillis() - request.codeTime > CODE_LIFETIME_MILLIS) {
            throw new StubServer.Refused(406, "the code has expired, request a new one");
        }
        if (otp == null || !otp.trim().equals(request.code)) {
            request.wrongAttempts++;
            if (request.wrongAttempts >= MAX_WRONG_CODES) {
                state.loginRequests.remove(request.loginToken);
                throw new StubServer.Refused(429, "too many wrong codes, request a new login");
            }
            throw new StubServer.Refused(406, "wrong code");
        }
        state.loginRequests.remove(request.loginToken);
        State.User user = state.userByNumber(request.mobileNumber);
        if (user == null) {
            user = register(request.mobileNumber, out);
        }
        return newSession(user, exchange).token;
    }

    /**
     * POST /auth/login/token?loginToken=&tokenType= : GOOGLE takes a Firebase ID token and logs in
     * the phone number it names; BATO takes an auth token of this server and opens another
     * session for its user.
     */
    private String loginWithToken(String loginToken, String tokenType, HttpExchange exchange, Push.Outbox out) {
        if (loginToken == null || loginToken.trim().isEmpty()) {
            throw new StubServer.Refused(406, "loginToken is missing");
        }
        if ("BATO".equals(tokenType)) {
            State.Session session = state.sessions.get(loginToken);
            if (session == null) {
                throw new StubServer.Refused(406, "unknown token");
            }
            return newSession(state.users.get(session.userId), exchange).token;
        }
        if ("GOOGLE".equals(tokenType)) {
            // The signature cannot be checked here (no Google keys offline): the token's
            // phone_number claim is taken as it stands.
            String number = phoneNumberClaim(loginToken);
            if (State.numberKey(number) == null) {
                throw new StubServer.Refused(406, "the token carries no phone number");
            }
            State.User user = state.userByNumber(number);
            if (user == null) {
                user = register(number, out);
            }
            return newSession(user, exchange).token;
        }
        throw new StubServer.Refused(406, "tokenType must be GOOGLE or BATO");
    }

    /** GET /auth/salt : SaltNotification {userId, apiSalt, pushSalt, cloudSalt} of the session. */
    private String salt(String token) {
        State.Session session = session(token);
        JsonObject json = new JsonObject();
        json.addProperty("userId", session.userId);
        json.addProperty("apiSalt", session.apiSalt);
        json.addProperty("pushSalt", session.pushSalt);
        json.addProperty("cloudSalt", session.cloudSalt);
        return Push.GSON.toJson(json);
    }

    /** DELETE /auth/logout : ends the session and drops its push connection. */
    private String logout(String token, Push.Outbox out) {
        State.Session session = session(token);
        state.sessions.remove(session.token);
        State.User user = state.users.get(session.userId);
        user.lastSeen = System.currentTimeMillis();
        out.disconnect(session.token);
        return "";
    }

    private State.Session session(String token) {
        State.Session session = token == null ? null : state.sessions.get(token);
        if (session == null) {
            throw new StubServer.Refused(401, "unknown X-Auth-Token");
        }
        return session;
    }

    private State.LoginRequest pendingLogin(String loginToken) {
        State.LoginRequest request = loginToken == null ? null : state.loginRequests.get(loginToken);
        if (request == null) {
            throw new StubServer.Refused(406, "unknown loginToken");
        }
        return request;
    }

    private void newCode(State.LoginRequest request) {
        request.code = state.newCode();
        request.codeTime = System.currentTimeMillis();
        request.wrongAttempts = 0;
        // what the SMS would carry
        StubServer.log("one-time code for " + request.mobileNumber + ": " + request.code);
    }

    /**
     * A new account for this number. Users who listed the number before get it as contact now,
     * told by CONTACT_JOINED.
     */
    private State.User register(String mobileNumber, Push.Outbox out) {
        State.User user = new State.User(state.newId(), mobileNumber);
        user.lastSeen = System.currentTimeMillis();
        state.users.put(user.id, user);
        Map<String, String[]> waiting = state.waitingNumbers.remove(State.numberKey(mobileNumber));
        if (waiting != null) {
            for (Map.Entry<String, String[]> entry : waiting.entrySet()) {
                State.User owner = state.users.get(entry.getKey());
                if (owner == null) {
                    continue;
                }
                String[] names = entry.getValue();
                State.Contact contact = new State.Contact(user.id, names[0], names[1], names[2]);
                owner.contacts.put(user.id, contact);
                out.add(Push.topic(owner.id), Push.CONTACT_JOINED, state.contactJson(contact));
            }
        }
        StubServer.log("registered user " + user.id + " for " + mobileNumber);
        return user;
    }

    private State.Session newSession(State.User user, HttpExchange exchange) {
        State.Session session = new State.Session(state.newSecret(), state.newId(), user.id,
                state.newSecret(), state.newSecret(), state.newSecret(),
                exchange.getRequestHeaders().getFirst("User-Agent"),
                exchange.getRequestHeaders().getFirst("X-Device-Id"),
                exchange.getRemoteAddress().getAddress().getHostAddress(),
                System.currentTimeMillis());
        state.sessions.put(session.token, session);
        return session;
    }

    /** The phone_number claim of a JWT's payload, or null. */
    private static String phoneNumberClaim(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonObject claims = Push.GSON.fromJson(payload, JsonObject.class);
            return claims != null && claims.has("phone_number") && !claims.get("phone_number").isJsonNull()
                    ? claims.get("phone_number").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
