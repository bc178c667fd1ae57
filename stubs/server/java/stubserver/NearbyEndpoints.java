// Stand-in for the messenger server's nearby calls (/current-user/nearby and
// /current-user/conversation-request[/accept|/reject]): a search by distance and age among the users
// whose position the server holds, and conversation requests between them, kept in memory. The
// position itself arrives through /current-user/location (UserEndpoints) or with a search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NearbyEndpoints {

    /** Notification codes of the nearby calls (NotificationType in the app). */
    static final String USER_NEARBY = "00280";
    static final String USER_CONVERSATION_REQUEST = "00281";
    static final String USER_CONVERSATION_REQUEST_ACCEPT = "00282";
    static final String USER_CONVERSATION_REQUEST_REJECT = "00283";

    /** Mean earth radius in meters, for the great-circle distance. */
    private static final double EARTH_RADIUS = 6371008.8;

    /** A conversation request waiting for its receiver's answer. */
    static final class Request {
        final String id;
        final String senderId;
        final String receiverId;
        String message;

        Request(String id, String senderId, String receiverId, String message) {
            this.id = id;
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.message = message;
        }
    }

    /**
     * The nearby state of the server (State.nearby). A user is seen in searches under an alias,
     * the nearbyId, so that they stay anonymous until they accept a request; the alias is made on
     * the first search that finds them and kept.
     */
    static final class Nearby {
        /** User id to nearbyId. */
        final Map<String, String> aliases = new HashMap<>();
        /** nearbyId to user id. */
        final Map<String, String> owners = new HashMap<>();
        /** Pending requests by id, oldest first. */
        final Map<String, Request> requests = new LinkedHashMap<>();

        String aliasOf(State state, String userId) {
            String alias = aliases.get(userId);
            if (alias == null) {
                alias = state.newId();
                aliases.put(userId, alias);
                owners.put(alias, userId);
            }
            return alias;
        }
    }

    private NearbyEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/current-user/nearby", NearbyEndpoints::search);
        api.put("/current-user/conversation-request", NearbyEndpoints::request);
        api.put("/current-user/conversation-request/accept", NearbyEndpoints::accept);
        api.put("/current-user/conversation-request/reject", NearbyEndpoints::reject);
    }

    /**
     * UserNearbyRequest {latitude, longitude, distance, minAge, maxAge}: the given position becomes
     * the caller's; USER_NEARBY lists the other users with a known position within distance meters
     * whose age is within the bounds, nearest first. Those without a birth date are left out when
     * an age bound is given, and users who blocked each other never see each other.
     */
    private static void search(ApiCall call) {
        Double latitude = decimal(call, "latitude");
        Double longitude = decimal(call, "longitude");
        if ((latitude == null) != (longitude == null)) {
            throw new StubServer.Refused(406, "latitude and longitude go together");
        }
        if (latitude != null) {
            checkPosition(latitude, longitude);
            call.user.latitude = latitude;
            call.user.longitude = longitude;
        }
        if (call.user.latitude == null || call.user.longitude == null) {
            throw new StubServer.Refused(406, "the caller's position is not known");
        }
        Double maxDistance = decimal(call, "distance");
        Long minAge = call.number("minAge");
        Long maxAge = call.number("maxAge");
        long now = System.currentTimeMillis();
        final Map<State.User, Double> found = new HashMap<>();
        for (State.User other : call.state.users.values()) {
            if (other == call.user || other.latitude == null || other.longitude == null
                    || other.hasBlocked(call.user.id, now) || call.user.hasBlocked(other.id, now)) {
                continue;
            }
            double distance = distance(call.user, other);
            if (maxDistance != null && distance > maxDistance) {
                continue;
            }
            if (minAge != null || maxAge != null) {
                Integer age = age(other, now);
                if (age == null || (minAge != null && age < minAge) || (maxAge != null && age > maxAge)) {
                    continue;
                }
            }
            found.put(other, distance);
        }
        List<State.User> sorted = new ArrayList<>(found.keySet());
        Collections.sort(sorted, Comparator.comparingDouble(found::get));
        JsonArray nearby = new JsonArray();
        for (State.User other : sorted) {
            nearby.add(nearbyUserJson(call.state, other, found.get(other), now));
        }
        JsonObject json = new JsonObject();
        json.add("nearby", nearby);
        call.replyToSession(USER_NEARBY, json);
    }

    /**
     * UserConversationRequestRequest {nearbyId, message}: a request to the user behind that alias.
     * The receiver gets USER_CONVERSATION_REQUEST with the sender as a NearbyUser and no request
     * id; the caller gets the request's id with the request id. A second request to the same user
     * replaces the message of the pending one. A receiver who blocked the caller is not told.
     */
    private static void request(ApiCall call) {
        String receiverId = call.state.nearby.owners.get(call.requiredText("nearbyId"));
        State.User receiver = receiverId == null ? null : call.state.users.get(receiverId);
        if (receiver == null) {
            throw new StubServer.Refused(406, "nearbyId names nobody");
        }
        if (receiver == call.user) {
            throw new StubServer.Refused(406, "a user cannot send a request to themself");
        }
        String message = call.text("message");
        long now = System.currentTimeMillis();
        JsonObject own = new JsonObject();
        if (receiver.hasBlocked(call.user.id, now)) {
            own.addProperty("id", call.state.newId());
            own.addProperty("message", message);
            call.reply(USER_CONVERSATION_REQUEST, own);
            return;
        }
        Request pending = null;
        for (Request request : call.state.nearby.requests.values()) {
            if (request.senderId.equals(call.user.id) && request.receiverId.equals(receiver.id)) {
                pending = request;
            }
        }
        if (pending == null) {
            pending = new Request(call.state.newId(), call.user.id, receiver.id, message);
            call.state.nearby.requests.put(pending.id, pending);
        } else {
            pending.message = message;
        }
        call.notify(receiver.id, USER_CONVERSATION_REQUEST, requestJson(call.state, pending, receiver, now));
        own.addProperty("id", pending.id);
        own.addProperty("message", message);
        call.reply(USER_CONVERSATION_REQUEST, own);
    }

    /**
     * UserConversationRequestAcceptRequest {id}: a request to the caller. It opens the
     * conversation of the two with an ACTION message "00282,&lt;id&gt;" from the caller to the sender
     * (the app shows it as "you accepted the request of ..." / "your request was accepted by ..."),
     * pushed as USER_CONVERSATION_REQUEST_ACCEPT to both, the caller's copy with the request id.
     */
    private static void accept(ApiCall call) {
        Request request = pendingFor(call);
        call.state.nearby.requests.remove(request.id);
        JsonObject json = new JsonObject();
        json.addProperty("messageId", call.state.newId());
        json.addProperty("senderId", call.user.id);
        json.addProperty("receiverId", request.senderId);
        json.addProperty("ownerId", call.user.id);
        json.addProperty("type", "ACTION");
        json.addProperty("body", USER_CONVERSATION_REQUEST_ACCEPT + "," + request.id);
        json.addProperty("status", "PERSIST");
        json.addProperty("sentTime", call.state.nextSentTime());
        json.addProperty("edited", false);
        State.Message message = new State.Message(json);
        call.state.messages.put(message.id(), message);
        call.notify(request.senderId, USER_CONVERSATION_REQUEST_ACCEPT, json.deepCopy());
        call.reply(USER_CONVERSATION_REQUEST_ACCEPT, json.deepCopy());
    }

    /**
     * UserConversationRequestRejectRequest {id}: a request to the caller is dropped.
     * USER_CONVERSATION_REQUEST_REJECT goes to the caller with the sender's nearbyId and the
     * request id, and to the sender with the caller's nearbyId.
     */
    private static void reject(ApiCall call) {
        Request request = pendingFor(call);
        call.state.nearby.requests.remove(request.id);
        JsonObject toSender = new JsonObject();
        toSender.addProperty("nearbyId", call.state.nearby.aliasOf(call.state, call.user.id));
        call.notify(request.senderId, USER_CONVERSATION_REQUEST_REJECT, toSender);
        JsonObject json = new JsonObject();
        json.addProperty("nearbyId", call.state.nearby.aliasOf(call.state, request.senderId));
        call.reply(USER_CONVERSATION_REQUEST_REJECT, json);
    }

    private static Request pendingFor(ApiCall call) {
        Request request = call.state.nearby.requests.get(call.requiredText("id"));
        if (request == null || !request.receiverId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "no such request to this user");
        }
        return request;
    }

    /** USER_METADATA's incomingConversationRequests: the requests waiting for this user's answer. */
    static JsonArray incomingRequests(State state, State.User user) {
        long now = System.currentTimeMillis();
        JsonArray requests = new JsonArray();
        for (Request request : state.nearby.requests.values()) {
            State.User sender = state.users.get(request.senderId);
            if (request.receiverId.equals(user.id) && sender != null && !user.hasBlocked(sender.id, now)) {
                requests.add(requestJson(state, request, user, now));
            }
        }
        return requests;
    }

    /** USER_METADATA's outgoingConversationRequestIds: the user's requests still waiting. */
    static JsonArray outgoingRequestIds(State state, State.User user) {
        List<String> ids = new ArrayList<>();
        for (Request request : state.nearby.requests.values()) {
            if (request.senderId.equals(user.id)) {
                ids.add(request.id);
            }
        }
        return State.strings(ids);
    }

    /** UserConversationRequestNotification for the receiver: the sender as they see them. */
    private static JsonObject requestJson(State state, Request request, State.User receiver, long now) {
        State.User sender = state.users.get(request.senderId);
        JsonObject json = new JsonObject();
        json.addProperty("id", request.id);
        json.add("nearbyUser", nearbyUserJson(state, sender, distance(receiver, sender), now));
        json.addProperty("message", request.message);
        return json;
    }

    /**
     * UserNearbyNotification.NearbyUser: the alias, the public profile fields, whole meters (null
     * when either position is unknown), age in years (null without a birth date), lastSeen -1 when
     * online. The avatars carry the alias as profileId, so they do not give the user id away.
     */
    private static JsonObject nearbyUserJson(State state, State.User user, Double distance, long now) {
        String alias = state.nearby.aliasOf(state, user.id);
        JsonObject json = new JsonObject();
        json.addProperty("nearbyId", alias);
        json.addProperty("displayName", user.displayName);
        json.addProperty("description", user.description);
        Integer age = age(user, now);
        json.addProperty("age", age);
        json.addProperty("distance", distance == null ? null : (int) Math.round(distance));
        json.addProperty("lastSeen", state.isOnline(user.id) ? -1L : user.lastSeen);
        JsonArray avatars = state.avatarsJson(user);
        for (JsonElement avatar : avatars) {
            avatar.getAsJsonObject().addProperty("profileId", alias);
        }
        json.add("avatars", avatars);
        return json;
    }

    /** Full years since the birth date, in UTC, or null without one. */
    private static Integer age(State.User user, long now) {
        if (user.birthDate == null) {
            return null;
        }
        LocalDate birth = Instant.ofEpochMilli(user.birthDate).atZone(ZoneOffset.UTC).toLocalDate();
        LocalDate today = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).toLocalDate();
        return birth.isAfter(today) ? 0 : Period.between(birth, today).getYears();
    }

    /** Great-circle distance in meters, or null when a position is unknown. */
    private static Double distance(State.User a, State.User b) {
        if (a.latitude == null || a.longitude == null || b.latitude == null || b.longitude == null) {
            return null;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static void checkPosition(double latitude, double longitude) {
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new StubServer.Refused(406, "not a position on earth");
        }
    }

    /** A number field that may have a fraction (ApiCall.number reads whole numbers only). */
    private static Double decimal(ApiCall call, String name) {
        JsonElement element = call.body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsDouble();
    }
}
