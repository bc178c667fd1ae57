// Stand-in for the messenger server's /private-message/* API calls and the own cloud chat
// (/current-user/my-cloud/message): private messages kept in memory and pushed as
// MessageNotification bodies.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessageEndpoints {

    /** Messages per MESSAGE_LIST page. */
    static final int PAGE_SIZE = 50;

    /** MessageSendRequest fields copied as sent into the MessageNotification. */
    private static final String[] CONTENT_FIELDS = {
            "type", "body", "replySourceId", "forwardSourceId", "fileId", "thumbnailId", "fileName",
            "contentType", "size", "width", "height", "duration", "latitude", "longitude", "stickerId",
            "stickerGroupId"
    };

    /** MessageType names whose messages carry an uploaded file. */
    private static final Set<String> FILE_TYPES = new HashSet<>();

    static {
        FILE_TYPES.add("FILE");
        FILE_TYPES.add("AUDIO");
        FILE_TYPES.add("GIF");
        FILE_TYPES.add("VIDEO");
        FILE_TYPES.add("PHOTO");
    }

    private MessageEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/private-message/send", MessageEndpoints::send);
        api.put("/current-user/my-cloud/message", MessageEndpoints::sendToCloud);
        api.put("/private-message/get", MessageEndpoints::get);
        api.put("/private-message/update", MessageEndpoints::update);
        api.put("/private-message/delete", MessageEndpoints::delete);
        api.put("/private-message/view", MessageEndpoints::view);
        api.put("/private-message/conversation/clear", MessageEndpoints::clearConversation);
        api.put("/private-message/conversation/delete", MessageEndpoints::deleteConversation);
    }

    /**
     * MessageSendRequest: stored with a new message id and sentTime. The receiver gets MESSAGE_ADD,
     * the sender MESSAGE with the request id. A receiver who blocked the sender gets nothing and
     * the sender's copy has status BLOCK.
     */
    private static void send(ApiCall call) {
        State.User receiver = call.requiredUser("receiverId");
        State.Message message = store(call, receiver);
        if (receiver != call.user && !message.hiddenFor.contains(receiver.id)) {
            call.notify(receiver.id, Push.MESSAGE_ADD, message.json.deepCopy());
        }
        call.reply(Push.MESSAGE, message.json.deepCopy());
        BotEndpoints.answer(call, receiver, message);
    }

    /** MessageSendRequest to the own cloud chat; the app already set receiverId to the user. */
    private static void sendToCloud(ApiCall call) {
        String receiverId = call.text("receiverId");
        if (receiverId != null && !receiverId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "a cloud message goes to the user themself");
        }
        State.Message message = store(call, call.user);
        call.reply(Push.MESSAGE, message.json.deepCopy());
    }

    private static State.Message store(ApiCall call, State.User receiver) {
        String type = call.requiredText("type");
        if (FILE_TYPES.contains(type) && !call.state.files.containsKey(call.requiredText("fileId"))) {
            throw new StubServer.Refused(406, "fileId was not uploaded");
        }
        if ("TEXT".equals(type)) {
            call.requiredText("body");
        }
        JsonObject json = new JsonObject();
        json.addProperty("messageId", call.state.newId());
        json.addProperty("senderId", call.user.id);
        json.addProperty("receiverId", receiver.id);
        json.addProperty("ownerId", call.user.id);
        for (String field : CONTENT_FIELDS) {
            JsonElement value = call.body.get(field);
            if (value != null && !value.isJsonNull()) {
                json.add(field, value.deepCopy());
            }
        }
        // a forwarded channel post names its channel as the owner
        String channelId = ChannelEndpoints.channelOfPost(call.state, call.text("forwardSourceId"));
        if (channelId != null) {
            json.addProperty("ownerId", channelId);
        }
        boolean blocked = receiver.hasBlocked(call.user.id, System.currentTimeMillis());
        json.addProperty("status", blocked ? "BLOCK" : "PERSIST");
        json.addProperty("sentTime", call.state.nextSentTime());
        json.addProperty("edited", false);
        State.Message message = new State.Message(json);
        if (blocked) {
            message.hiddenFor.add(receiver.id);
        }
        call.state.messages.put(message.id(), message);
        return message;
    }

    /**
     * PrivateMessageGetRequest {profileId, sentTime, next}: MESSAGE_LIST with up to PAGE_SIZE
     * messages of that conversation, after sentTime when next is true and otherwise the latest
     * ones before it, oldest first.
     */
    private static void get(ApiCall call) {
        State.User peer = call.requiredUser("profileId");
        Long sentTime = call.number("sentTime");
        boolean next = Boolean.TRUE.equals(call.flag("next"));
        long from = sentTime == null ? (next ? Long.MIN_VALUE : Long.MAX_VALUE) : sentTime;
        List<State.Message> page = new ArrayList<>();
        for (State.Message message : call.state.messages.values()) {
            if (!message.between(call.user.id, peer.id) || !message.visibleTo(call.user.id)) {
                continue;
            }
            if (next && message.sentTime() > from) {
                page.add(message);
                if (page.size() == PAGE_SIZE) {
                    break;
                }
            } else if (!next && message.sentTime() < from) {
                page.add(message);
                if (page.size() > PAGE_SIZE) {
                    page.remove(0);
                }
            }
        }
        JsonArray messages = new JsonArray();
        for (State.Message message : page) {
            messages.add(message.json.deepCopy());
        }
        JsonObject json = new JsonObject();
        json.add("messages", messages);
        call.replyToSession(Push.MESSAGE_LIST, json);
    }

    /** PrivateMessageUpdateRequest {receiverId, messageId, body}: the sender edits; MESSAGE_UPDATE. */
    private static void update(ApiCall call) {
        State.Message message = ownMessage(call, call.requiredText("messageId"));
        String receiverId = call.text("receiverId");
        if (receiverId != null && !receiverId.equals(message.receiverId())) {
            throw new StubServer.Refused(406, "the message was sent to someone else");
        }
        String body = call.requiredText("body");
        message.json.addProperty("body", body);
        message.json.addProperty("edited", true);
        JsonObject json = new JsonObject();
        json.addProperty("messageId", message.id());
        json.addProperty("body", body);
        if (!message.receiverId().equals(call.user.id) && message.visibleTo(message.receiverId())) {
            call.notify(message.receiverId(), Push.MESSAGE_UPDATE, json.deepCopy());
        }
        call.reply(Push.MESSAGE_UPDATE, json);
    }

    private static State.Message ownMessage(ApiCall call, String messageId) {
        State.Message message = call.state.messages.get(messageId);
        if (message == null || !message.senderId().equals(call.user.id) || !message.visibleTo(call.user.id)) {
            throw new StubServer.Refused(406, "no such message of the user");
        }
        return message;
    }

    /**
     * PrivateMessageDeleteRequest {recipientId, messageIds}: the caller's own messages are deleted
     * for both sides, received ones only for the caller. MESSAGE_DELETE to the caller with every
     * id that went, and to the other side with the ids that went for them too.
     */
    private static void delete(ApiCall call) {
        State.User peer = call.requiredUser("recipientId");
        List<String> gone = new ArrayList<>();
        List<String> goneForPeer = new ArrayList<>();
        for (String messageId : call.texts("messageIds")) {
            State.Message message = call.state.messages.get(messageId);
            if (message == null || !message.between(call.user.id, peer.id) || !message.visibleTo(call.user.id)) {
                continue;
            }
            gone.add(messageId);
            if (message.senderId().equals(call.user.id)) {
                if (message.visibleTo(peer.id)) {
                    goneForPeer.add(messageId);
                }
                call.state.messages.remove(messageId);
            } else {
                message.hiddenFor.add(call.user.id);
            }
        }
        if (peer != call.user && !goneForPeer.isEmpty()) {
            call.notify(peer.id, Push.MESSAGE_DELETE, deleteJson(call.user.id, goneForPeer));
        }
        call.reply(Push.MESSAGE_DELETE, deleteJson(peer.id, gone));
    }

    private static JsonObject deleteJson(String profileId, List<String> messageIds) {
        JsonObject json = new JsonObject();
        json.addProperty("profileId", profileId);
        json.add("messageIds", State.strings(messageIds));
        return json;
    }

    /**
     * PrivateMessageViewRequest {senderId, messageIds}: the listed (or, with none listed, all)
     * unseen messages from that sender become SEEN. MESSAGE_VIEW to the caller, and to the sender
     * when something was marked.
     */
    private static void view(ApiCall call) {
        State.User sender = call.requiredUser("senderId");
        List<String> ids = call.texts("messageIds");
        int seen = 0;
        for (State.Message message : call.state.messages.values()) {
            if (message.senderId().equals(sender.id) && message.receiverId().equals(call.user.id)
                    && message.visibleTo(call.user.id)
                    && "PERSIST".equals(message.json.get("status").getAsString())
                    && (ids.isEmpty() || ids.contains(message.id()))) {
                message.json.addProperty("status", "SEEN");
                seen++;
            }
        }
        if (seen > 0 && sender != call.user) {
            JsonObject forSender = new JsonObject();
            forSender.addProperty("profileId", call.user.id);
            call.notify(sender.id, Push.MESSAGE_VIEW, forSender);
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", sender.id);
        call.reply(Push.MESSAGE_VIEW, json);
    }

    /** PrivateMessageConversationClearRequest {profileId}: hides every message for the caller; the conversation stays. */
    private static void clearConversation(ApiCall call) {
        // the app clears a group's history through this call too, with the group's id
        GroupEndpoints.Group group = call.state.groups.get(call.text("profileId"));
        if (group != null) {
            GroupEndpoints.clearConversation(call, group);
            return;
        }
        State.User peer = call.requiredUser("profileId");
        hideConversation(call, peer);
        call.user.clearedConversations.add(peer.id);
        JsonObject json = new JsonObject();
        json.addProperty("profileId", peer.id);
        call.reply(Push.PRIVATE_MESSAGE_CONVERSATION_CLEAR, json);
    }

    /** PrivateMessageConversationDeleteRequest {profileId}: hides every message and the conversation. */
    private static void deleteConversation(ApiCall call) {
        State.User peer = call.requiredUser("profileId");
        hideConversation(call, peer);
        call.user.clearedConversations.remove(peer.id);
        JsonObject json = new JsonObject();
        json.addProperty("profileId", peer.id);
        call.reply(Push.PRIVATE_MESSAGE_CONVERSATION_DELETE, json);
    }

    private static void hideConversation(ApiCall call, State.User peer) {
        List<String> unused = new ArrayList<>();
        for (State.Message message : call.state.messages.values()) {
            if (message.between(call.user.id, peer.id)) {
                message.hiddenFor.add(call.user.id);
                if (!message.visibleTo(message.senderId()) && !message.visibleTo(message.receiverId())) {
                    unused.add(message.id());
                }
            }
        }
        for (String id : unused) {
            call.state.messages.remove(id);
        }
    }
}
