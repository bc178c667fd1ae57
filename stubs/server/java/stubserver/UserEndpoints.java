// Stand-in for the messenger server's /current-user/* and /profile/* API calls: connect and
// disconnect, the own profile, avatars, typing, sessions, blocks, push token and location, and
// profile lookups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserEndpoints {

    /** The pattern AppConfigNotification.usernameRegex gives the app. */
    private static final String USERNAME_PATTERN = "[A-Za-z][A-Za-z0-9_]{4,100}[A-Za-z0-9]";

    private UserEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/current-user/connect", UserEndpoints::connect);
        api.put("/current-user/disconnect", UserEndpoints::disconnect);
        api.put("/current-user/update", UserEndpoints::update);
        api.put("/current-user/username/update", UserEndpoints::updateUsername);
        api.put("/current-user/avatar/add", UserEndpoints::addAvatar);
        api.put("/current-user/avatar/delete", UserEndpoints::deleteAvatar);
        api.put("/current-user/typing", UserEndpoints::typing);
        api.put("/current-user/session/get", UserEndpoints::getSessions);
        api.put("/current-user/session/terminate", UserEndpoints::terminateSession);
        api.put("/current-user/user/block", UserEndpoints::block);
        api.put("/current-user/user/unblock", UserEndpoints::unblock);
        api.put("/current-user/push-token", UserEndpoints::setPushToken);
        api.put("/current-user/location", UserEndpoints::updateLocation);
        api.put("/profile/get", UserEndpoints::getProfiles);
        api.put("/profile/get-by-username", UserEndpoints::getProfileByUsername);
    }

    /** UserConnectRequest, sent once the push client is up: the session's USER_METADATA. */
    private static void connect(ApiCall call) {
        call.user.lastSeen = System.currentTimeMillis();
        call.replyToSession(Push.USER_METADATA, call.state.metadataJson(call.user));
    }

    /** UserDisconnectRequest, sent when the push connection was lost. */
    private static void disconnect(ApiCall call) {
        call.user.lastSeen = System.currentTimeMillis();
    }

    /** UserUpdateRequest: the fields present are set; USER_UPDATE to the user and their watchers. */
    private static void update(ApiCall call) {
        String displayName = call.text("displayName");
        if (call.body.has("displayName") && (displayName == null || displayName.trim().isEmpty())) {
            throw new StubServer.Refused(406, "displayName is blank");
        }
        String gender = call.text("gender");
        if (gender != null && !gender.equals("MALE") && !gender.equals("FEMALE") && !gender.equals("UNKNOWN")) {
            throw new StubServer.Refused(406, "gender must be MALE, FEMALE or UNKNOWN");
        }
        // read before anything is set, so a malformed value changes nothing
        Long birthDate = call.number("birthDate");
        String description = call.text("description");
        if (call.body.has("displayName")) {
            call.user.displayName = displayName.trim();
            // The first profile gets a username of its own; the app sends the user through its
            // first-run screen again while the username is blank.
            if (call.user.username == null) {
                call.user.username = "user" + call.user.id.replace("-", "").substring(0, 10);
            }
        }
        if (call.body.has("description")) {
            call.user.description = description;
        }
        if (call.body.has("birthDate")) {
            call.user.birthDate = birthDate;
        }
        if (call.body.has("gender")) {
            call.user.gender = gender;
        }
        announceUpdate(call);
    }

    /** UserUsernameUpdateRequest: a free username in the app's pattern. */
    private static void updateUsername(ApiCall call) {
        String username = call.requiredText("username").trim();
        if (!username.matches(USERNAME_PATTERN)) {
            throw new StubServer.Refused(406, "username does not match " + USERNAME_PATTERN);
        }
        State.User owner = call.state.userByUsername(username);
        if (owner != null && owner != call.user) {
            throw new StubServer.Refused(406, "username is taken");
        }
        call.user.username = username;
        announceUpdate(call);
    }

    private static void announceUpdate(ApiCall call) {
        for (String watcher : call.state.watchersOf(call.user.id)) {
            call.notify(watcher, Push.USER_UPDATE, call.state.userUpdateJson(call.user));
        }
        call.reply(Push.USER_UPDATE, call.state.userUpdateJson(call.user));
    }

    /** UserAvatarAddRequest: both files must have been uploaded; PROFILE_AVATAR_ADD. */
    private static void addAvatar(ApiCall call) {
        String avatarId = call.requiredText("avatarId");
        String thumbnailId = call.requiredText("thumbnailId");
        if (!call.state.files.containsKey(avatarId) || !call.state.files.containsKey(thumbnailId)) {
            throw new StubServer.Refused(406, "avatar or thumbnail file was not uploaded");
        }
        for (JsonObject avatar : call.user.avatars) {
            if (avatar.get("avatarId").getAsString().equals(avatarId)) {
                throw new StubServer.Refused(406, "avatar already added");
            }
        }
        JsonObject avatar = new JsonObject();
        avatar.addProperty("profileId", call.user.id);
        avatar.addProperty("avatarId", avatarId);
        avatar.addProperty("thumbnailId", thumbnailId);
        avatar.addProperty("width", call.number("width") == null ? 0 : call.number("width").intValue());
        avatar.addProperty("height", call.number("height") == null ? 0 : call.number("height").intValue());
        avatar.addProperty("creation", System.currentTimeMillis());
        call.user.avatars.add(avatar);
        for (String watcher : call.state.watchersOf(call.user.id)) {
            call.notify(watcher, Push.PROFILE_AVATAR_ADD, avatar.deepCopy());
        }
        call.reply(Push.PROFILE_AVATAR_ADD, avatar.deepCopy());
    }

    /** UserAvatarDeleteRequest: one of the user's own avatars; PROFILE_AVATAR_DELETE. */
    private static void deleteAvatar(ApiCall call) {
        String userId = call.text("userId");
        if (userId != null && !userId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the own avatars can be deleted here");
        }
        String avatarId = call.requiredText("avatarId");
        boolean removed = false;
        for (Iterator<JsonObject> it = call.user.avatars.iterator(); it.hasNext(); ) {
            if (it.next().get("avatarId").getAsString().equals(avatarId)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new StubServer.Refused(406, "no such avatar");
        }
        for (String watcher : call.state.watchersOf(call.user.id)) {
            call.notify(watcher, Push.PROFILE_AVATAR_DELETE, avatarDeleteJson(call.user.id, avatarId));
        }
        call.reply(Push.PROFILE_AVATAR_DELETE, avatarDeleteJson(call.user.id, avatarId));
    }

    private static JsonObject avatarDeleteJson(String profileId, String avatarId) {
        JsonObject json = new JsonObject();
        json.addProperty("profileId", profileId);
        json.addProperty("avatarId", avatarId);
        return json;
    }

    /**
     * UserTypingRequest {userId, whereId}: USER_TYPING from the caller to the user named by
     * whereId (unless that user blocked the caller), and the same back to the caller. A group's id
     * as whereId goes to the group (GroupEndpoints.typing).
     */
    private static void typing(ApiCall call) {
        GroupEndpoints.Group group = call.state.groups.get(call.text("whereId"));
        if (group != null) {
            GroupEndpoints.typing(call, group);
            return;
        }
        State.User peer = call.requiredUser("whereId");
        JsonObject typing = new JsonObject();
        typing.addProperty("userId", call.user.id);
        typing.addProperty("whereId", peer.id);
        if (peer != call.user && !peer.hasBlocked(call.user.id, System.currentTimeMillis())) {
            call.notify(peer.id, Push.USER_TYPING, typing.deepCopy());
        }
        call.replyToSession(Push.USER_TYPING, typing);
    }

    /** UserSessionGetRequest: USER_SESSION_GET with every session of the user. */
    private static void getSessions(ApiCall call) {
        JsonArray sessions = new JsonArray();
        for (State.Session session : call.state.sessions.values()) {
            if (session.userId.equals(call.user.id)) {
                sessions.add(call.state.sessionJson(session, call.session));
            }
        }
        JsonObject json = new JsonObject();
        json.add("sessions", sessions);
        call.replyToSession(Push.USER_SESSION_GET, json);
    }

    /** UserSessionTerminateRequest: ends one of the user's sessions and drops its push client. */
    private static void terminateSession(ApiCall call) {
        String sessionId = call.requiredText("sessionId");
        State.Session session = call.state.sessionById(call.user.id, sessionId);
        if (session == null) {
            throw new StubServer.Refused(406, "no such session");
        }
        call.state.sessions.remove(session.token);
        call.out.disconnect(session.token);
        JsonObject json = new JsonObject();
        json.addProperty("sessionId", sessionId);
        call.reply(Push.USER_SESSION_TERMINATE, json);
    }

    /** UserBlockRequest {blockingUserId, expirationSecond}: USER_BLOCK. */
    private static void block(ApiCall call) {
        State.User blocked = call.requiredUser("blockingUserId");
        if (blocked == call.user) {
            throw new StubServer.Refused(406, "a user cannot block themself");
        }
        Long seconds = call.number("expirationSecond");
        long until = seconds != null && seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : Long.MAX_VALUE;
        call.user.blocked.put(blocked.id, until);
        JsonObject json = new JsonObject();
        json.addProperty("blockedUserId", blocked.id);
        call.reply(Push.USER_BLOCK, json);
    }

    /** UserUnblockRequest {blockedUserId}: USER_UNBLOCK. */
    private static void unblock(ApiCall call) {
        String blockedUserId = call.requiredText("blockedUserId");
        if (!call.user.hasBlocked(blockedUserId, System.currentTimeMillis())) {
            throw new StubServer.Refused(406, "that user is not blocked");
        }
        call.user.blocked.remove(blockedUserId);
        JsonObject json = new JsonObject();
        json.addProperty("unblockedUserId", blockedUserId);
        call.reply(Push.USER_UNBLOCK, json);
    }

    /** UserPushTokenSetRequest: kept on the session. The app's protocol has no result notification for it. */
    private static void setPushToken(ApiCall call) {
        call.session.pushToken = call.requiredText("pushToken");
    }

    /** UserLocationUpdateRequest: kept on the user. The app's protocol has no result notification for it. */
    private static void updateLocation(ApiCall call) {
        JsonObject body = call.body;
        if (!body.has("latitude") || !body.has("longitude")) {
            throw new StubServer.Refused(406, "latitude and longitude are needed");
        }
        double latitude = body.get("latitude").getAsDouble();
        double longitude = body.get("longitude").getAsDouble();
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new StubServer.Refused(406, "not a position on earth");
        }
        call.user.latitude = latitude;
        call.user.longitude = longitude;
    }

    /**
     * ProfileGetRequest {profileIds}: one USER per known user id, one CHANNEL per channel id and
     * one GROUP per group id, the last one carrying the request id.
     */
    private static void getProfiles(ApiCall call) {
        Set<String> ids = new LinkedHashSet<>(call.texts("profileIds"));
        if (BotEndpoints.sendProfiles(call, ids)) {
            return;
        }
        List<State.User> found = new ArrayList<>();
        List<String> channelIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        for (String id : ids) {
            State.User user = call.state.users.get(id);
            if (user != null) {
                found.add(user);
            } else if (call.state.channels.containsKey(id)) {
                channelIds.add(id);
            } else if (call.state.groups.containsKey(id)) {
                groupIds.add(id);
            }
        }
        GroupEndpoints.sendProfiles(call, groupIds, found.isEmpty() && channelIds.isEmpty());
        ChannelEndpoints.sendProfiles(call, channelIds, found.isEmpty());
        if (!found.isEmpty() || (channelIds.isEmpty() && groupIds.isEmpty())) {
            sendProfiles(call, found);
        }
    }

    /** ProfileGetByUsernameRequest {username}: the USER with that username. */
    private static void getProfileByUsername(ApiCall call) {
        State.User user = call.state.userByUsername(call.requiredText("username"));
        List<State.User> found = new ArrayList<>();
        if (user != null) {
            found.add(user);
        }
        sendProfiles(call, found);
    }

    private static void sendProfiles(ApiCall call, List<State.User> found) {
        if (found.isEmpty()) {
            throw new StubServer.Refused(406, "no such profile");
        }
        for (int i = 0; i < found.size(); i++) {
            JsonObject json = call.state.userJson(found.get(i), call.user);
            if (i == found.size() - 1) {
                call.replyToSession(Push.USER, json);
            } else {
                call.toSession(Push.USER, json);
            }
        }
    }
}
