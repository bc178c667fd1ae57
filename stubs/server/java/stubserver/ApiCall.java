// Stand-in for the messenger server's request context: one authenticated call to the API host
// (POST, JSON body with the request class's fields) and the notifications it will push.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ApiCall {

    /** One API path. It runs under the State monitor and reports bad input by throwing Refused. */
    interface Endpoint {
        void handle(ApiCall call);
    }

    final State state;
    final State.Session session;
    final State.User user;
    final JsonObject body;
    final Push.Outbox out;

    ApiCall(State state, State.Session session, JsonObject body, Push.Outbox out) {
        this.state = state;
        this.session = session;
        this.user = state.users.get(session.userId);
        this.body = body;
        this.out = out;
    }

    /** RequestAbstract.requestId, set by the app on every queued request. */
    String requestId() {
        return text("requestId");
    }

    String text(String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    String requiredText(String name) {
        String value = text(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Refused(406, name + " is missing");
        }
        return value;
    }

    Long number(String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsLong();
    }

    Boolean flag(String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsBoolean();
    }

    List<String> texts(String name) {
        List<String> values = new ArrayList<>();
        JsonElement element = body.get(name);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    values.add(item.getAsString());
                }
            }
        }
        return values;
    }

    JsonArray array(String name) {
        JsonElement element = body.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** A registered user, or Refused when the id names nobody. */
    State.User requiredUser(String name) {
        State.User found = state.users.get(requiredText(name));
        if (found == null) {
            throw new StubServer.Refused(406, name + " names no user");
        }
        return found;
    }

    /** The request's result for the caller, on their user topic so all their sessions see it. */
    void reply(String code, JsonObject notification) {
        withRequestId(notification);
        out.add(Push.topic(user.id), code, notification);
    }

    /** The request's result for the calling session only (its topic is the auth token). */
    void replyToSession(String code, JsonObject notification) {
        withRequestId(notification);
        out.add(Push.topic(session.token), code, notification);
    }

    /** A notification for the calling session that does not complete the request. */
    void toSession(String code, JsonObject notification) {
        out.add(Push.topic(session.token), code, notification);
    }

    /** A notification for another user, without the request id. */
    void notify(String userId, String code, JsonObject notification) {
        out.add(Push.topic(userId), code, notification);
    }

    private void withRequestId(JsonObject notification) {
        String requestId = requestId();
        if (requestId != null) {
            notification.addProperty("requestId", requestId);
        }
    }

    /** An avatar request's ProfileAvatarAdd body; both files must have been uploaded. */
    JsonObject avatar(JsonObject request) {
        JsonElement avatarId = request.get("avatarId");
        JsonElement thumbnailId = request.get("thumbnailId");
        if (avatarId == null || avatarId.isJsonNull() || thumbnailId == null || thumbnailId.isJsonNull()) {
            throw new StubServer.Refused(406, "avatarId and thumbnailId are needed");
        }
        if (!state.files.containsKey(avatarId.getAsString()) || !state.files.containsKey(thumbnailId.getAsString())) {
            throw new StubServer.Refused(406, "avatar or thumbnail file was not uploaded");
        }
        JsonObject avatar = new JsonObject();
        avatar.addProperty("avatarId", avatarId.getAsString());
        avatar.addProperty("thumbnailId", thumbnailId.getAsString());
        avatar.addProperty("width", request.has("width") && !request.get("width").isJsonNull() ? request.get("width").getAsInt() : 0);
        avatar.addProperty("height", request.has("height") && !request.get("height").isJsonNull() ? request.get("height").getAsInt() : 0);
        avatar.addProperty("creation", System.currentTimeMillis());
        return avatar;
    }
}
