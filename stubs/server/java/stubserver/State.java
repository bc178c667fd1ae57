// Stand-in for the messenger server's storage: accounts, sessions, login requests, private
// messages, contacts and uploaded files, all held in memory and lost when the server stops.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server knows. Not thread-safe by itself: StubServer handles one request at a
 * time under this object's monitor.
 */
final class State {

    /** A user of the messenger, created on the first login with a phone number. */
    static final class User {
        final String id;
        final String mobileNumber;
        String username;
        String displayName;
        String description;
        Long birthDate;
        String gender;
        long lastSeen;
        Double latitude;
        Double longitude;
        /** ProfileAvatarAdd bodies, oldest first. */
        final List<JsonObject> avatars = new ArrayList<>();
        /** The user's contacts by the contact's user id. */
        final Map<String, Contact> contacts = new LinkedHashMap<>();
        /** Blocked user id to the time the block ends (Long.MAX_VALUE for no end). */
        final Map<String, Long> blocked = new LinkedHashMap<>();
        /** Peers whose conversation was cleared: it stays listed with no messages. */
        final Set<String> clearedConversations = new LinkedHashSet<>();

        User(String id, String mobileNumber) {
            this.id = id;
            this.mobileNumber = mobileNumber;
        }

        boolean hasBlocked(String userId, long now) {
            Long until = blocked.get(userId);
            return until != null && until > now;
        }

        List<String> blockedIds(long now) {
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, Long> entry : blocked.entrySet()) {
                if (entry.getValue() > now) {
                    ids.add(entry.getKey());
                }
            }
            return ids;
        }
    }

    /** One entry of a user's contact list, with the names and number the owner gave it. */
    static final class Contact {
        final String contactId;
        String firstName;
        String lastName;
        String mobileNumber;

        Contact(String contactId, String firstName, String lastName, String mobileNumber) {
            this.contactId = contactId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mobileNumber = mobileNumber;
        }
    }

    /** A login: the auth token, its salts and what the device told about itself. */
    static final class Session {
        final String token;
        final String sessionId;
        final String userId;
        final String apiSalt;
        final String pushSalt;
        final String cloudSalt;
        final String client;
        final String device;
        final long creation;
        String lastUsedLocation;
        long lastUsedTime;
        String pushToken;

        Session(String token, String sessionId, String userId, String apiSalt, String pushSalt, String cloudSalt,
                String client, String device, String location, long creation) {
            this.token = token;
            this.sessionId = sessionId;
            this.userId = userId;
            this.apiSalt = apiSalt;
            this.pushSalt = pushSalt;
            this.cloudSalt = cloudSalt;
            this.client = client;
            this.device = device;
            this.lastUsedLocation = location;
            this.creation = creation;
            this.lastUsedTime = creation;
        }
    }

    /** A phone login waiting for its one-time code. */
    static final class LoginRequest {
        final String loginToken;
        final String mobileNumber;
        String code;
        long codeTime;
        int wrongAttempts;

        LoginRequest(String loginToken, String mobileNumber) {
            this.loginToken = loginToken;
            this.mobileNumber = mobileNumber;
        }
    }

    /** A stored private message: its MessageNotification body and who no longer sees it. */
    static final class Message {
        final JsonObject json;
        final Set<String> hiddenFor = new HashSet<>();

        Message(JsonObject json) {
            this.json = json;
        }

        String id() {
            return json.get("messageId").getAsString();
        }

        String senderId() {
            return json.get("senderId").getAsString();
        }

        String receiverId() {
            return json.get("receiverId").getAsString();
        }

        long sentTime() {
            return json.get("sentTime").getAsLong();
        }

        /** True for a message between these two users, in either direction. */
        boolean between(String userId, String peerId) {
            return (senderId().equals(userId) && receiverId().equals(peerId))
                    || (senderId().equals(peerId) && receiverId().equals(userId));
        }

        boolean visibleTo(String userId) {
            return (senderId().equals(userId) || receiverId().equals(userId)) && !hiddenFor.contains(userId);
        }
    }

    /** Uploaded bytes and the user who uploaded them. */
    static final class StoredFile {
        final byte[] bytes;
        final String ownerId;

        StoredFile(byte[] bytes, String ownerId) {
            this.bytes = bytes;
            this.ownerId = ownerId;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    /** The bots defined in BotEndpoints, by id; each is in users too. */
    final Map<String, BotEndpoints.Bot> bots = BotEndpoints.createBots(users);
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The user id of each live push connection, by its client id (the session's auth token). */
    final Map<String, String> pushClients = new HashMap<>();
    final Map<String, LoginRequest> loginRequests = new HashMap<>();
    /** Private messages in the order they were sent, which is also sentTime order. */
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** Channels by id (ChannelEndpoints). */
    final Map<String, ChannelEndpoints.Channel> channels = new LinkedHashMap<>();
    /** Groups by id (GroupEndpoints). */
    final Map<String, GroupEndpoints.Group> groups = new LinkedHashMap<>();
    /** Nearby aliases and conversation requests (NearbyEndpoints). */
    final NearbyEndpoints.Nearby nearby = new NearbyEndpoints.Nearby();
    /**
     * Phone numbers users listed (contact sync or add) before anyone registered them: number key,
     * then owner id, then {firstName, lastName, mobileNumber} as the owner gave them.
     */
    final Map<String, Map<String, String[]>> waitingNumbers = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long lastSentTime;

    String newId() {
        return UUID.randomUUID().toString();
    }

    /** 32 random hex digits. */
    String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Five digits: the length ActivationFragment expects for a code sent by the server. */
    String newCode() {
        return String.format("%05d", random.nextInt(100000));
    }

    /** The current time, but strictly after every sentTime handed out before. */
    long nextSentTime() {
        long now = System.currentTimeMillis();
        lastSentTime = Math.max(now, lastSentTime + 1);
        return lastSentTime;
    }

    /**
     * Phone numbers are compared by their last ten digits, so "+98 912 345 6789" and
     * "09123456789" are the same number. Returns null when fewer than seven digits remain.
     */
    static String numberKey(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() < 7) {
            return null;
        }
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    User userByNumber(String number) {
        String key = numberKey(number);
        if (key == null) {
            return null;
        }
        for (User user : users.values()) {
            if (key.equals(numberKey(user.mobileNumber))) {
                return user;
            }
        }
        return null;
    }

    User userByUsername(String username) {
        for (User user : users.values()) {
            if (user.username != null && user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    Session sessionById(String userId, String sessionId) {
        for (Session session : sessions.values()) {
            if (session.userId.equals(userId) && session.sessionId.equals(sessionId)) {
                return session;
            }
        }
        return null;
    }

    /** A user is online while one of their push connections is up. */
    boolean isOnline(String userId) {
        return pushClients.containsValue(userId);
    }

    /** The lastSeen the app reads: -1 while online, else when the user was last seen. */
    long lastSeen(User user) {
        return isOnline(user.id) ? -1L : user.lastSeen;
    }

    /**
     * Whether a push client logged in as this user with this client id (the auth token) may
     * subscribe to /notification/&lt;id&gt;: its own user topic, its own session topic and the topic of
     * a channel the user follows or a group the user is a member of.
     */
    boolean canSubscribe(String userId, String clientId, String id) {
        if (userId == null || id == null) {
            return false;
        }
        if (id.equals(userId) || ChannelEndpoints.isFollower(this, userId, id) || GroupEndpoints.isMember(this, userId, id)) {
            return true;
        }
        Session session = sessions.get(clientId);
        return id.equals(clientId) && session != null && session.userId.equals(userId);
    }

    // ---- JSON views, field names as the app's notification classes have them ----

    JsonArray avatarsJson(User user) {
        JsonArray avatars = new JsonArray();
        for (JsonObject avatar : user.avatars) {
            avatars.add(avatar.deepCopy());
        }
        return avatars;
    }

    /** UserNotification. The phone number is shown to the user and to those who have them as contact. */
    JsonObject userJson(User user, User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.id);
        json.addProperty("username", user.username);
        if (viewer.id.equals(user.id) || viewer.contacts.containsKey(user.id)) {
            json.addProperty("mobileNumber", user.mobileNumber);
        }
        json.addProperty("lastSeen", lastSeen(user));
        json.addProperty("birthDate", user.birthDate);
        json.addProperty("gender", user.gender);
        json.addProperty("displayName", user.displayName);
        json.addProperty("description", user.description);
        json.add("avatars", avatarsJson(user));
        return json;
    }

    /** UserUpdateNotification. */
    JsonObject userUpdateJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.id);
        json.addProperty("username", user.username);
        json.addProperty("displayName", user.displayName);
        json.addProperty("description", user.description);
        json.addProperty("birthDate", user.birthDate);
        json.addProperty("gender", user.gender);
        return json;
    }

    /** ContactAddNotification: the contact's profile with the owner's names for it. */
    JsonObject contactJson(Contact contact) {
        User user = users.get(contact.contactId);
        JsonObject json = new JsonObject();
        json.addProperty("contactId", contact.contactId);
        json.addProperty("firstName", contact.firstName);
        json.addProperty("lastName", contact.lastName);
        json.addProperty("mobileNumber", contact.mobileNumber);
        json.addProperty("username", user.username);
        json.addProperty("lastSeen", lastSeen(user));
        json.addProperty("displayName", user.displayName);
        json.addProperty("description", user.description);
        json.add("avatars", avatarsJson(user));
        return json;
    }

    /** UserSessionGetNotification.UserSession. */
    JsonObject sessionJson(Session session, Session current) {
        JsonObject json = new JsonObject();
        json.addProperty("sessionId", session.sessionId);
        json.addProperty("client", session.client);
        json.addProperty("device", session.device);
        json.addProperty("lastUsedLocation", session.lastUsedLocation);
        json.addProperty("creation", session.creation);
        json.addProperty("lastUsedTime", session.lastUsedTime);
        json.addProperty("current", session == current);
        return json;
    }

    /**
     * UserMetadataNotification for this user: blocks, contacts, and one ConversationNotification
     * per peer with visible messages or a cleared conversation.
     */
    JsonObject metadataJson(User user) {
        long now = System.currentTimeMillis();
        Map<String, Message> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message message : messages.values()) {
            if (!message.visibleTo(user.id)) {
                continue;
            }
            String peer = message.senderId().equals(user.id) ? message.receiverId() : message.senderId();
            last.remove(peer);
            last.put(peer, message);
            if (!message.senderId().equals(user.id) && "PERSIST".equals(message.json.get("status").getAsString())) {
                unread.put(peer, unread.getOrDefault(peer, 0) + 1);
            }
        }
        JsonArray conversations = new JsonArray();
        for (String peer : user.clearedConversations) {
            if (!last.containsKey(peer)) {
                JsonObject conversation = new JsonObject();
                conversation.addProperty("profileId", peer);
                conversation.addProperty("type", "USER");
                conversation.addProperty("unreadMessageCount", 0);
                conversations.add(conversation);
            }
        }
        for (Map.Entry<String, Message> entry : last.entrySet()) {
            JsonObject conversation = new JsonObject();
            conversation.addProperty("profileId", entry.getKey());
            conversation.addProperty("type", "USER");
            conversation.add("lastMessage", entry.getValue().json.deepCopy());
            conversation.addProperty("unreadMessageCount", unread.getOrDefault(entry.getKey(), 0));
            conversations.add(conversation);
        }
        ChannelEndpoints.addConversations(this, user, conversations);
        GroupEndpoints.addConversations(this, user, conversations);
        BotEndpoints.markConversations(this, conversations);

        JsonObject json = new JsonObject();
        json.add("blockedUserIds", strings(user.blockedIds(now)));
        json.add("serviceIds", BotEndpoints.serviceIds(this));
        json.add("contactIds", strings(new ArrayList<>(user.contacts.keySet())));
        json.add("conversations", conversations);
        json.add("incomingConversationRequests", NearbyEndpoints.incomingRequests(this, user));
        json.add("outgoingConversationRequestIds", NearbyEndpoints.outgoingRequestIds(this, user));
        return json;
    }

    /** A conversation's messages counted by kind, by their MessageType names, as messageKinds. */
    static JsonObject messageKinds(List<String> types) {
        long videos = 0;
        long audios = 0;
        long photos = 0;
        long docs = 0;
        long links = 0;
        for (String type : types) {
            switch (type) {
                case "VIDEO":
                case "GIF":
                    videos++;
                    break;
                case "AUDIO":
                    audios++;
                    break;
                case "PHOTO":
                    photos++;
                    break;
                case "FILE":
                    docs++;
                    break;
                case "LINK":
                    links++;
                    break;
                default:
                    break;
            }
        }
        JsonObject kinds = new JsonObject();
        kinds.addProperty("all", types.size());
        kinds.addProperty("videos", videos);
        kinds.addProperty("audios", audios);
        kinds.addProperty("photos", photos);
        kinds.addProperty("docs", docs);
        kinds.addProperty("links", links);
        return kinds;
    }

    static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /**
     * Users who see this user's profile changes: those who have them as contact or share a
     * visible conversation with them. The user themself is not included.
     */
    Set<String> watchersOf(String userId) {
        Set<String> watchers = new LinkedHashSet<>();
        for (User other : users.values()) {
            if (other.contacts.containsKey(userId)) {
                watchers.add(other.id);
            }
        }
        for (Message message : messages.values()) {
            if (message.senderId().equals(userId) && message.visibleTo(message.receiverId())) {
                watchers.add(message.receiverId());
            } else if (message.receiverId().equals(userId) && message.visibleTo(message.senderId())) {
                watchers.add(message.senderId());
            }
        }
        watchers.remove(userId);
        return watchers;
    }
}
