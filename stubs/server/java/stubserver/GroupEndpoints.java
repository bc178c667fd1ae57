// Stand-in for the messenger server's /group/* API calls and /current-user/group/leave: groups with
// their members, admins, read-only members, block list, avatars and messages kept in memory, and
// the group notifications (003xx and the 006xx message ones) pushed on the group's topic and to the
// caller.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GroupEndpoints {

    /** Notification codes of the group calls (NotificationType in the app). */
    static final String GROUP_ADD = "00300";
    static final String GROUP = "00310";
    static final String GROUP_UPDATE = "00320";
    static final String GROUP_METADATA_UPDATE = "00321";
    static final String GROUP_DELETE = "00330";
    static final String GROUP_MEMBER_ADD = "00351";
    static final String GROUP_MEMBER_DELETE = "00352";
    static final String GROUP_ADMIN_ADD = "00353";
    static final String GROUP_ADMIN_DELETE = "00354";
    static final String GROUP_READ_ONLY_MEMBER_ADD = "00355";
    static final String GROUP_READ_ONLY_MEMBER_DELETE = "00356";
    static final String GROUP_UNBLOCK_USER = "00357";
    static final String GROUP_MEMBER_BLOCK = "00358";
    static final String CONVERSATION = "00800";

    /**
     * Start of a group's invite link; a random secret follows. The app only shows and shares the
     * link: no call of the app joins by link.
     */
    private static final String INVITE_LINK_PREFIX = "https://messenger.example/join/";

    /** MessageSendRequest fields copied as sent into a group message's MessageNotification. */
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

    /** A group: its profile, who is in it with which role, who is kept out, and its messages. */
    static final class Group {
        final String id;
        final String ownerId;
        String displayName;
        String description;
        /** The invite link members can pass on (the app exports it from the group's profile). */
        String link;
        /** ProfileAvatarAdd bodies, oldest first. */
        final List<JsonObject> avatars = new ArrayList<>();
        /** Member ids in the order they joined; the owner is the first. */
        final Set<String> members = new LinkedHashSet<>();
        /** Admin ids; the owner is always one. An admin is never read-only. */
        final Set<String> admins = new LinkedHashSet<>();
        /** Members who may read but not write. */
        final Set<String> readOnlies = new LinkedHashSet<>();
        /** Blocked user id to the time the block ends (Long.MAX_VALUE for no end). */
        final Map<String, Long> blocked = new LinkedHashMap<>();
        /** Messages in the order they were sent, which is also sentTime order. */
        final Map<String, GroupMessage> messages = new LinkedHashMap<>();

        Group(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
            members.add(ownerId);
            admins.add(ownerId);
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

    /** A group message: its MessageNotification body, who viewed it and who cleared it away. */
    static final class GroupMessage {
        final JsonObject json;
        final Set<String> viewers = new HashSet<>();
        final Set<String> hiddenFor = new HashSet<>();

        GroupMessage(JsonObject json) {
            this.json = json;
        }

        String id() {
            return json.get("messageId").getAsString();
        }

        String senderId() {
            return json.get("senderId").getAsString();
        }

        long sentTime() {
            return json.get("sentTime").getAsLong();
        }

        String type() {
            return json.get("type").getAsString();
        }
    }

    private GroupEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/group/add", GroupEndpoints::add);
        api.put("/group/update", GroupEndpoints::update);
        api.put("/group/delete", GroupEndpoints::delete);
        api.put("/group/avatar/add", GroupEndpoints::addAvatar);
        api.put("/group/avatar/delete", GroupEndpoints::deleteAvatar);
        api.put("/group/member/add", GroupEndpoints::addMembers);
        api.put("/group/member/delete", GroupEndpoints::deleteMember);
        api.put("/current-user/group/leave", GroupEndpoints::leave);
        api.put("/group/admin/add", GroupEndpoints::addAdmin);
        api.put("/group/admin/delete", GroupEndpoints::deleteAdmin);
        api.put("/group/read-only/add", GroupEndpoints::addReadOnly);
        api.put("/group/read-only/delete", GroupEndpoints::deleteReadOnly);
        api.put("/group/unblock", GroupEndpoints::unblock);
        api.put("/group/message/send", GroupEndpoints::sendMessage);
        api.put("/group/message/get", GroupEndpoints::getMessages);
        api.put("/group/message/update", GroupEndpoints::updateMessage);
        api.put("/group/message/delete", GroupEndpoints::deleteMessages);
        api.put("/group/message/forward", GroupEndpoints::forwardMessage);
        api.put("/group/message/view", GroupEndpoints::viewMessages);
    }

    // ---- hooks for the other parts of the server ----

    /** Whether the user is a member of the group with this id, so may subscribe to its topic. */
    static boolean isMember(State state, String userId, String groupId) {
        Group group = state.groups.get(groupId);
        return group != null && group.members.contains(userId);
    }

    /** One GROUP ConversationNotification per group the user is a member of, for USER_METADATA. */
    static void addConversations(State state, State.User user, JsonArray conversations) {
        for (Group group : state.groups.values()) {
            if (group.members.contains(user.id)) {
                conversations.add(conversationJson(group, user.id));
            }
        }
    }

    /**
     * ProfileGetRequest ids that name groups: one GROUP each for the calling session, the last one
     * completing the request when withRequestId is set.
     */
    static void sendProfiles(ApiCall call, List<String> groupIds, boolean withRequestId) {
        for (int i = 0; i < groupIds.size(); i++) {
            JsonObject json = groupJson(call.state.groups.get(groupIds.get(i)));
            if (withRequestId && i == groupIds.size() - 1) {
                call.replyToSession(GROUP, json);
            } else {
                call.toSession(GROUP, json);
            }
        }
    }

    /**
     * UserTypingRequest {userId, whereId} with a group's id as whereId: USER_TYPING on the group
     * topic, and the same back to the caller.
     */
    static void typing(ApiCall call, Group group) {
        requiredMember(call, group);
        JsonObject typing = new JsonObject();
        typing.addProperty("userId", call.user.id);
        typing.addProperty("whereId", group.id);
        toGroup(call, group, Push.USER_TYPING, typing.deepCopy());
        call.replyToSession(Push.USER_TYPING, typing);
    }

    /**
     * PrivateMessageConversationClearRequest {profileId} with a group's id, which is how the app
     * clears a group's history: every message is hidden for the caller, the group stays.
     * PRIVATE_MESSAGE_CONVERSATION_CLEAR {profileId}.
     */
    static void clearConversation(ApiCall call, Group group) {
        requiredMember(call, group);
        for (GroupMessage message : group.messages.values()) {
            message.hiddenFor.add(call.user.id);
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", group.id);
        call.reply(Push.PRIVATE_MESSAGE_CONVERSATION_CLEAR, json);
    }

    // ---- the group ----

    /**
     * GroupAddRequest {displayName, description, memberIds, avatar}: a new group owned by the
     * caller. Every member gets CONVERSATION, then GROUP (which the app shows in the list only for a
     * profile that is already a conversation), and GROUP_ADD {groupId} (which subscribes them to
     * the group topic); the caller's GROUP_ADD comes last and carries the request id. Users who
     * do not exist are left out.
     */
    private static void add(ApiCall call) {
        String displayName = call.requiredText("displayName").trim();
        JsonObject avatar = null;
        JsonElement avatarElement = call.body.get("avatar");
        if (avatarElement != null && avatarElement.isJsonObject()) {
            avatar = call.avatar(avatarElement.getAsJsonObject());
        }
        Group group = new Group(call.state.newId(), call.user.id);
        group.displayName = displayName;
        group.description = call.text("description");
        group.link = INVITE_LINK_PREFIX + call.state.newSecret();
        for (String memberId : call.texts("memberIds")) {
            if (call.state.users.containsKey(memberId)) {
                group.members.add(memberId);
            }
        }
        if (avatar != null) {
            avatar.addProperty("profileId", group.id);
            group.avatars.add(avatar);
        }
        call.state.groups.put(group.id, group);
        JsonObject added = new JsonObject();
        added.addProperty("groupId", group.id);
        for (String memberId : group.members) {
            call.notify(memberId, CONVERSATION, conversationJson(group, memberId));
            call.notify(memberId, GROUP, groupJson(group));
            if (!memberId.equals(call.user.id)) {
                call.notify(memberId, GROUP_ADD, added.deepCopy());
            }
        }
        call.reply(GROUP_ADD, added);
    }

    /** GroupUpdateRequest {groupId, displayName, description}: an admin's; GROUP_UPDATE. */
    private static void update(ApiCall call) {
        Group group = adminGroup(call);
        String displayName = call.text("displayName");
        if (call.body.has("displayName") && (displayName == null || displayName.trim().isEmpty())) {
            throw new StubServer.Refused(406, "displayName is blank");
        }
        if (call.body.has("displayName")) {
            group.displayName = displayName.trim();
        }
        if (call.body.has("description")) {
            group.description = call.text("description");
        }
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.id);
        json.addProperty("displayName", group.displayName);
        json.addProperty("description", group.description);
        announce(call, group, GROUP_UPDATE, json);
    }

    /** GroupDeleteRequest {groupId}: only the owner; GROUP_DELETE {groupId} to every member. */
    private static void delete(ApiCall call) {
        Group group = requiredGroup(call);
        if (!group.ownerId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the owner deletes a group");
        }
        call.state.groups.remove(group.id);
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.id);
        announce(call, group, GROUP_DELETE, json);
    }

    /** GroupAvatarAddRequest {groupId, avatarId, thumbnailId, width, height, size}: PROFILE_AVATAR_ADD. */
    private static void addAvatar(ApiCall call) {
        Group group = adminGroup(call);
        JsonObject avatar = call.avatar(call.body);
        for (JsonObject existing : group.avatars) {
            if (existing.get("avatarId").getAsString().equals(avatar.get("avatarId").getAsString())) {
                throw new StubServer.Refused(406, "avatar already added");
            }
        }
        avatar.addProperty("profileId", group.id);
        group.avatars.add(avatar);
        announce(call, group, Push.PROFILE_AVATAR_ADD, avatar.deepCopy());
    }

    /** GroupAvatarDeleteRequest {groupId, avatarId}: PROFILE_AVATAR_DELETE {profileId, avatarId}. */
    private static void deleteAvatar(ApiCall call) {
        Group group = adminGroup(call);
        String avatarId = call.requiredText("avatarId");
        boolean removed = false;
        for (Iterator<JsonObject> it = group.avatars.iterator(); it.hasNext(); ) {
            if (it.next().get("avatarId").getAsString().equals(avatarId)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new StubServer.Refused(406, "no such avatar");
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", group.id);
        json.addProperty("avatarId", avatarId);
        announce(call, group, Push.PROFILE_AVATAR_DELETE, json);
    }

    // ---- members ----

    /**
     * GroupMemberAddRequest {groupId, userIds, expirationSecond}: a member who may write adds
     * users. A user on the group's block list is added only by an admin, which lifts the block.
     * Each new member gets CONVERSATION, GROUP and their own GROUP_MEMBER_ADD (which subscribes
     * them); the group topic gets GROUP_MEMBER_ADD {groupId, memberId} per new member and
     * GROUP_METADATA_UPDATE; the caller's GROUP_MEMBER_ADD for the last one carries the request id.
     */
    private static void addMembers(ApiCall call) {
        Group group = requiredGroup(call);
        requiredWriter(call, group);
        boolean admin = group.admins.contains(call.user.id);
        long now = System.currentTimeMillis();
        List<String> added = new ArrayList<>();
        for (String userId : call.texts("userIds")) {
            if (!call.state.users.containsKey(userId) || group.members.contains(userId)) {
                continue;
            }
            if (group.hasBlocked(userId, now)) {
                if (!admin) {
                    continue;
                }
                group.blocked.remove(userId);
            }
            group.members.add(userId);
            added.add(userId);
        }
        if (added.isEmpty()) {
            throw new StubServer.Refused(406, "no new member among userIds");
        }
        for (String userId : added) {
            toGroup(call, group, GROUP_MEMBER_ADD, memberJson(group, "memberId", userId));
            call.notify(userId, CONVERSATION, conversationJson(group, userId));
            call.notify(userId, GROUP, groupJson(group));
            call.notify(userId, GROUP_MEMBER_ADD, memberJson(group, "memberId", userId));
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        call.reply(GROUP_MEMBER_ADD, memberJson(group, "memberId", added.get(added.size() - 1)));
    }

    /**
     * GroupMemberDeleteRequest {groupId, memberId, block, expirationSecond}: an admin removes a
     * member (never the owner, and only the owner removes an admin). With block the user also
     * goes on the group's block list, for expirationSecond seconds when positive: GROUP_MEMBER_BLOCK
     * instead of GROUP_MEMBER_DELETE.
     */
    private static void deleteMember(ApiCall call) {
        Group group = adminGroup(call);
        String memberId = call.requiredText("memberId");
        if (memberId.equals(group.ownerId)) {
            throw new StubServer.Refused(406, "the owner cannot be removed");
        }
        if (group.admins.contains(memberId) && !group.ownerId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the owner removes an admin");
        }
        boolean block = Boolean.TRUE.equals(call.flag("block"));
        if (block) {
            Long seconds = call.number("expirationSecond");
            long until = seconds != null && seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : Long.MAX_VALUE;
            if (!group.members.contains(memberId)) {
                throw new StubServer.Refused(406, "not a member");
            }
            group.blocked.put(memberId, until);
            left(call, group, memberId, GROUP_MEMBER_BLOCK);
        } else {
            left(call, group, memberId, GROUP_MEMBER_DELETE);
        }
    }

    /**
     * The GroupMemberDeleteRequest {groupId, memberId = the caller} of /current-user/group/leave.
     * The owner deletes the group instead.
     */
    private static void leave(ApiCall call) {
        Group group = requiredGroup(call);
        String memberId = call.text("memberId");
        if (memberId != null && !memberId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the caller leaves here");
        }
        if (call.user.id.equals(group.ownerId)) {
            throw new StubServer.Refused(406, "the owner cannot leave; delete the group instead");
        }
        left(call, group, call.user.id, GROUP_MEMBER_DELETE);
    }

    /**
     * The member goes: the notification on the group topic (while they are still subscribed), to
     * them on their user topic when someone else removed them, GROUP_METADATA_UPDATE, and the same
     * notification with the request id to the caller.
     */
    private static void left(ApiCall call, Group group, String memberId, String code) {
        if (!group.members.contains(memberId)) {
            throw new StubServer.Refused(406, "not a member");
        }
        toGroup(call, group, code, memberJson(group, "memberId", memberId));
        group.members.remove(memberId);
        group.admins.remove(memberId);
        group.readOnlies.remove(memberId);
        if (!memberId.equals(call.user.id)) {
            call.notify(memberId, code, memberJson(group, "memberId", memberId));
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        call.reply(code, memberJson(group, "memberId", memberId));
    }

    /** GroupAdminAddRequest {groupId, memberId}: a member becomes admin, and no longer read-only; GROUP_ADMIN_ADD {groupId, adminId}. */
    private static void addAdmin(ApiCall call) {
        Group group = adminGroup(call);
        String memberId = call.requiredText("memberId");
        if (!group.members.contains(memberId)) {
            throw new StubServer.Refused(406, "only a member can become admin");
        }
        if (!group.admins.add(memberId)) {
            throw new StubServer.Refused(406, "already an admin");
        }
        if (group.readOnlies.remove(memberId)) {
            toGroup(call, group, GROUP_READ_ONLY_MEMBER_DELETE, memberJson(group, "memberId", memberId));
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        announce(call, group, GROUP_ADMIN_ADD, memberJson(group, "adminId", memberId));
    }

    /** GroupAdminDeleteRequest {groupId, adminId}: back to a plain member (never the owner); GROUP_ADMIN_DELETE. */
    private static void deleteAdmin(ApiCall call) {
        Group group = adminGroup(call);
        String adminId = call.requiredText("adminId");
        if (adminId.equals(group.ownerId)) {
            throw new StubServer.Refused(406, "the owner stays admin");
        }
        if (!group.admins.remove(adminId)) {
            throw new StubServer.Refused(406, "not an admin");
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        announce(call, group, GROUP_ADMIN_DELETE, memberJson(group, "adminId", adminId));
    }

    /** GroupReadOnlyMemberAddRequest {groupId, memberId}: a member who is no admin may only read; GROUP_READ_ONLY_MEMBER_ADD. */
    private static void addReadOnly(ApiCall call) {
        Group group = adminGroup(call);
        String memberId = call.requiredText("memberId");
        if (!group.members.contains(memberId)) {
            throw new StubServer.Refused(406, "not a member");
        }
        if (group.admins.contains(memberId)) {
            throw new StubServer.Refused(406, "an admin cannot be made read-only");
        }
        if (!group.readOnlies.add(memberId)) {
            throw new StubServer.Refused(406, "already read-only");
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        announce(call, group, GROUP_READ_ONLY_MEMBER_ADD, memberJson(group, "memberId", memberId));
    }

    /** GroupReadOnlyMemberDeleteRequest {groupId, memberId}: the member may write again; GROUP_READ_ONLY_MEMBER_DELETE. */
    private static void deleteReadOnly(ApiCall call) {
        Group group = adminGroup(call);
        String memberId = call.requiredText("memberId");
        if (!group.readOnlies.remove(memberId)) {
            throw new StubServer.Refused(406, "not read-only");
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        announce(call, group, GROUP_READ_ONLY_MEMBER_DELETE, memberJson(group, "memberId", memberId));
    }

    /** GroupUnblockUserRequest {groupId, userId}: off the group's block list; GROUP_UNBLOCK_USER {groupId, userId}. */
    private static void unblock(ApiCall call) {
        Group group = adminGroup(call);
        String userId = call.requiredText("userId");
        if (group.blocked.remove(userId) == null) {
            throw new StubServer.Refused(406, "that user is not blocked in the group");
        }
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        announce(call, group, GROUP_UNBLOCK_USER, memberJson(group, "userId", userId));
    }

    // ---- messages ----

    /**
     * MessageSendRequest {receiverId = groupId, type, body, ...}: a member who may write sends.
     * The message goes out from the sender to the group: MESSAGE_ADD to every other member,
     * MESSAGE with the request id to the sender, and GROUP_METADATA_UPDATE when it is a kind the
     * group counts (media, files, links).
     */
    private static void sendMessage(ApiCall call) {
        Group group = requiredGroup(call, "receiverId");
        requiredWriter(call, group);
        GroupMessage message = store(call, group, call.body, null);
        for (String memberId : group.members) {
            if (!memberId.equals(call.user.id)) {
                call.notify(memberId, Push.MESSAGE_ADD, message.json.deepCopy());
            }
        }
        if (!"TEXT".equals(message.type())) {
            toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        }
        call.reply(Push.MESSAGE, message.json.deepCopy());
    }

    private static GroupMessage store(ApiCall call, Group group, JsonObject content, String forwardSourceId) {
        String type = content.has("type") && !content.get("type").isJsonNull() ? content.get("type").getAsString() : null;
        if (type == null) {
            throw new StubServer.Refused(406, "type is missing");
        }
        if (FILE_TYPES.contains(type)) {
            JsonElement fileId = content.get("fileId");
            if (fileId == null || fileId.isJsonNull() || !call.state.files.containsKey(fileId.getAsString())) {
                throw new StubServer.Refused(406, "fileId was not uploaded");
            }
        }
        if ("TEXT".equals(type)) {
            JsonElement body = content.get("body");
            if (body == null || body.isJsonNull() || body.getAsString().trim().isEmpty()) {
                throw new StubServer.Refused(406, "body is missing");
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("messageId", call.state.newId());
        json.addProperty("senderId", call.user.id);
        json.addProperty("receiverId", group.id);
        json.addProperty("ownerId", call.user.id);
        copyContent(content, json);
        if (forwardSourceId != null) {
            json.addProperty("forwardSourceId", forwardSourceId);
        }
        json.addProperty("status", "PERSIST");
        json.addProperty("sentTime", call.state.nextSentTime());
        json.addProperty("edited", false);
        GroupMessage message = new GroupMessage(json);
        group.messages.put(message.id(), message);
        return message;
    }

    private static void copyContent(JsonObject from, JsonObject to) {
        for (String field : CONTENT_FIELDS) {
            JsonElement value = from.get(field);
            if (value != null && !value.isJsonNull()) {
                to.add(field, value.deepCopy());
            }
        }
    }

    /**
     * GroupMessageGetRequest {groupId, sentTime, next}: MESSAGE_LIST with up to a page of the
     * messages the caller still sees, after sentTime when next is true and otherwise the latest
     * ones before it, oldest first.
     */
    private static void getMessages(ApiCall call) {
        Group group = requiredGroup(call);
        requiredMember(call, group);
        Long sentTime = call.number("sentTime");
        boolean next = Boolean.TRUE.equals(call.flag("next"));
        long from = sentTime == null ? (next ? Long.MIN_VALUE : Long.MAX_VALUE) : sentTime;
        List<GroupMessage> page = new ArrayList<>();
        for (GroupMessage message : group.messages.values()) {
            if (message.hiddenFor.contains(call.user.id)) {
                continue;
            }
            if (next && message.sentTime() > from) {
                page.add(message);
                if (page.size() == MessageEndpoints.PAGE_SIZE) {
                    break;
                }
            } else if (!next && message.sentTime() < from) {
                page.add(message);
                if (page.size() > MessageEndpoints.PAGE_SIZE) {
                    page.remove(0);
                }
            }
        }
        JsonArray messages = new JsonArray();
        for (GroupMessage message : page) {
            messages.add(messageJson(message, call.user.id));
        }
        JsonObject json = new JsonObject();
        json.add("messages", messages);
        call.replyToSession(Push.MESSAGE_LIST, json);
    }

    /** GroupMessageUpdateRequest {groupId, messageId, body}: the sender edits; MESSAGE_UPDATE {messageId, body}. */
    private static void updateMessage(ApiCall call) {
        Group group = requiredGroup(call);
        requiredMember(call, group);
        GroupMessage message = requiredMessage(call, group);
        if (!message.senderId().equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the sender edits a message");
        }
        String body = call.requiredText("body");
        message.json.addProperty("body", body);
        message.json.addProperty("edited", true);
        JsonObject json = new JsonObject();
        json.addProperty("messageId", message.id());
        json.addProperty("body", body);
        announce(call, group, Push.MESSAGE_UPDATE, json);
    }

    /**
     * GroupMessageDeleteRequest {groupId, messageIds}: a member deletes their own messages, an
     * admin any; MESSAGE_DELETE {profileId, messageIds} with the ids that went.
     */
    private static void deleteMessages(ApiCall call) {
        Group group = requiredGroup(call);
        requiredMember(call, group);
        boolean admin = group.admins.contains(call.user.id);
        List<String> gone = new ArrayList<>();
        for (String messageId : call.texts("messageIds")) {
            GroupMessage message = group.messages.get(messageId);
            if (message != null && (admin || message.senderId().equals(call.user.id))) {
                group.messages.remove(messageId);
                gone.add(messageId);
            }
        }
        if (gone.isEmpty()) {
            throw new StubServer.Refused(406, "no message of the group the caller may delete");
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", group.id);
        json.add("messageIds", State.strings(gone));
        toGroup(call, group, GROUP_METADATA_UPDATE, metadataJson(group));
        announce(call, group, Push.MESSAGE_DELETE, json);
    }

    /**
     * GroupMessageForwardRequest {groupId, messageId, recipientId}: the message's content goes to
     * a user as a private message from the caller, or into a group where the caller may write,
     * with forwardSourceId set. MESSAGE_ADD to the receivers, MESSAGE with the request id to the
     * caller.
     */
    private static void forwardMessage(ApiCall call) {
        Group group = requiredGroup(call);
        requiredMember(call, group);
        GroupMessage source = requiredMessage(call, group);
        String recipientId = call.requiredText("recipientId");
        State.User receiver = call.state.users.get(recipientId);
        Group target = call.state.groups.get(recipientId);
        if (receiver != null) {
            JsonObject json = new JsonObject();
            json.addProperty("messageId", call.state.newId());
            json.addProperty("senderId", call.user.id);
            json.addProperty("receiverId", receiver.id);
            json.addProperty("ownerId", call.user.id);
            copyContent(source.json, json);
            json.addProperty("forwardSourceId", source.id());
            boolean blocked = receiver.hasBlocked(call.user.id, System.currentTimeMillis());
            json.addProperty("status", blocked ? "BLOCK" : "PERSIST");
            json.addProperty("sentTime", call.state.nextSentTime());
            json.addProperty("edited", false);
            State.Message message = new State.Message(json);
            if (blocked) {
                message.hiddenFor.add(receiver.id);
            }
            call.state.messages.put(message.id(), message);
            if (receiver != call.user && !blocked) {
                call.notify(receiver.id, Push.MESSAGE_ADD, json.deepCopy());
            }
            call.reply(Push.MESSAGE, json.deepCopy());
        } else if (target != null) {
            requiredWriter(call, target);
            GroupMessage copy = store(call, target, source.json, source.id());
            for (String memberId : target.members) {
                if (!memberId.equals(call.user.id)) {
                    call.notify(memberId, Push.MESSAGE_ADD, copy.json.deepCopy());
                }
            }
            call.reply(Push.MESSAGE, copy.json.deepCopy());
        } else {
            throw new StubServer.Refused(406, "recipientId names no user or group");
        }
    }

    /**
     * GroupMessageViewRequest {groupId, messageIds}: the listed messages of others (all, with none
     * listed) count as seen by the caller; MESSAGE_VIEW {profileId} to the caller.
     */
    private static void viewMessages(ApiCall call) {
        Group group = requiredGroup(call);
        requiredMember(call, group);
        List<String> ids = call.texts("messageIds");
        for (GroupMessage message : group.messages.values()) {
            if ((ids.isEmpty() || ids.contains(message.id())) && !message.senderId().equals(call.user.id)) {
                message.viewers.add(call.user.id);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", group.id);
        call.reply(Push.MESSAGE_VIEW, json);
    }

    // ---- lookups and checks ----

    private static Group requiredGroup(ApiCall call) {
        return requiredGroup(call, "groupId");
    }

    private static Group requiredGroup(ApiCall call, String field) {
        Group group = call.state.groups.get(call.requiredText(field));
        if (group == null) {
            throw new StubServer.Refused(406, field + " names no group");
        }
        return group;
    }

    private static void requiredMember(ApiCall call, Group group) {
        if (!group.members.contains(call.user.id)) {
            throw new StubServer.Refused(406, "only a member of the group may do this");
        }
    }

    /** A member who is not read-only. */
    private static void requiredWriter(ApiCall call, Group group) {
        requiredMember(call, group);
        if (group.readOnlies.contains(call.user.id)) {
            throw new StubServer.Refused(406, "a read-only member may not write in the group");
        }
    }

    /** The group, when the caller is its owner or one of its admins. */
    private static Group adminGroup(ApiCall call) {
        Group group = requiredGroup(call);
        if (!group.admins.contains(call.user.id)) {
            throw new StubServer.Refused(406, "only an admin of the group may do this");
        }
        return group;
    }

    private static GroupMessage requiredMessage(ApiCall call, Group group) {
        GroupMessage message = group.messages.get(call.requiredText("messageId"));
        if (message == null || message.hiddenFor.contains(call.user.id)) {
            throw new StubServer.Refused(406, "messageId names no message of the group");
        }
        return message;
    }


    // ---- publishing ----

    /** On the group topic, which every member's app subscribed to. */
    private static void toGroup(ApiCall call, Group group, String code, JsonObject notification) {
        call.out.add(Push.topic(group.id), code, notification);
    }

    /** The members on the group topic, and the caller with the request id. */
    private static void announce(ApiCall call, Group group, String code, JsonObject notification) {
        toGroup(call, group, code, notification.deepCopy());
        call.reply(code, notification);
    }

    // ---- JSON views, field names as the app's notification classes have them ----

    /** GroupNotification, with its invite link, metadata and avatars. */
    static JsonObject groupJson(Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.id);
        json.addProperty("ownerId", group.ownerId);
        json.addProperty("displayName", group.displayName);
        json.addProperty("description", group.description);
        json.addProperty("link", group.link);
        JsonArray avatars = new JsonArray();
        for (JsonObject avatar : group.avatars) {
            avatars.add(avatar.deepCopy());
        }
        json.add("avatars", avatars);
        json.add("metadata", metadataJson(group));
        return json;
    }

    /**
     * GroupMetadataNotification: the members, admins, read-only members and block list, and the
     * messages counted by kind. The app replaces its stored members and blocks with these lists.
     */
    private static JsonObject metadataJson(Group group) {
        JsonObject kinds = State.messageKinds(group.messages.values().stream().map(GroupMessage::type).collect(java.util.stream.Collectors.toList()));
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.id);
        json.addProperty("memberCount", group.members.size());
        json.add("messageKinds", kinds);
        json.add("members", State.strings(new ArrayList<>(group.members)));
        json.add("administrators", State.strings(new ArrayList<>(group.admins)));
        json.add("readOnlies", State.strings(new ArrayList<>(group.readOnlies)));
        json.add("blocked", State.strings(group.blockedIds(System.currentTimeMillis())));
        return json;
    }

    /** {groupId, &lt;field&gt;: id}: the member, admin, read-only and unblock notifications. */
    private static JsonObject memberJson(Group group, String field, String id) {
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.id);
        json.addProperty(field, id);
        return json;
    }

    /**
     * ConversationNotification of a group: its last message the user still sees and how many
     * messages of others they have not viewed.
     */
    private static JsonObject conversationJson(Group group, String userId) {
        GroupMessage last = null;
        int unread = 0;
        for (GroupMessage message : group.messages.values()) {
            if (message.hiddenFor.contains(userId)) {
                continue;
            }
            last = message;
            if (!message.viewers.contains(userId) && !message.senderId().equals(userId)) {
                unread++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", group.id);
        json.addProperty("type", "GROUP");
        if (last != null) {
            json.add("lastMessage", messageJson(last, userId));
        }
        json.addProperty("unreadMessageCount", unread);
        return json;
    }

    /** A group message's MessageNotification; SEEN for a viewer who saw it or sent it. */
    private static JsonObject messageJson(GroupMessage message, String viewerId) {
        JsonObject json = message.json.deepCopy();
        if (message.senderId().equals(viewerId) || message.viewers.contains(viewerId)) {
            json.addProperty("status", "SEEN");
        }
        return json;
    }
}
