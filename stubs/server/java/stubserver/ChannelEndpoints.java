// Stand-in for the messenger server's /channel/* API calls and /current-user/channel/follow and
// unfollow: channels with their followers, admins, avatars and posts kept in memory, and the
// channel notifications (004xx, the 006xx message ones and MESSAGE_METADATA_UPDATE 00621) pushed on
// the channel's topic and to the caller.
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

final class ChannelEndpoints {

    /** Notification codes of the channel calls (NotificationType in the app). */
    static final String CHANNEL_ADD = "00400";
    static final String CHANNEL = "00410";
    static final String CHANNEL_UPDATE = "00420";
    static final String CHANNEL_METADATA_UPDATE = "00421";
    static final String CHANNEL_DELETE = "00430";
    static final String CHANNEL_FOLLOWER_ADD = "00451";
    static final String CHANNEL_FOLLOWER_DELETE = "00452";
    static final String CHANNEL_ADMIN_ADD = "00453";
    static final String CHANNEL_ADMIN_DELETE = "00454";
    static final String MESSAGE_METADATA_UPDATE = "00621";
    static final String CONVERSATION = "00800";

    /** The pattern a channel username has to match, the same as ChannelEditModel checks. */
    private static final String USERNAME_PATTERN = "[A-Za-z][A-Za-z0-9_]{4,100}[A-Za-z0-9]";

    /** MessageSendRequest fields copied as sent into a post's MessageNotification. */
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

    /** A channel: its profile, who follows and who runs it, and its posts. */
    static final class Channel {
        final String id;
        final String ownerId;
        String username;
        String displayName;
        String description;
        /** ProfileAvatarAdd bodies, oldest first. */
        final List<JsonObject> avatars = new ArrayList<>();
        /** Follower ids in the order they joined; the owner is the first. */
        final Set<String> followers = new LinkedHashSet<>();
        /** Admin ids; the owner is always one. */
        final Set<String> admins = new LinkedHashSet<>();
        /** Posts in the order they were sent, which is also sentTime order. */
        final Map<String, Post> posts = new LinkedHashMap<>();

        Channel(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
            followers.add(ownerId);
            admins.add(ownerId);
        }
    }

    /** A post: its MessageNotification body (without metadata) and its counters. */
    static final class Post {
        final JsonObject json;
        final Set<String> likes = new HashSet<>();
        final Set<String> dislikes = new HashSet<>();
        /** Users who reported the post as viewed: the hits. */
        final Set<String> viewers = new HashSet<>();
        long forwards;

        Post(JsonObject json) {
            this.json = json;
        }

        String id() {
            return json.get("messageId").getAsString();
        }

        String authorId() {
            return json.get("ownerId").getAsString();
        }

        long sentTime() {
            return json.get("sentTime").getAsLong();
        }

        String type() {
            return json.get("type").getAsString();
        }
    }

    private ChannelEndpoints() {
    }

    static void register(Map<String, ApiCall.Endpoint> api) {
        api.put("/channel/add", ChannelEndpoints::add);
        api.put("/channel/update", ChannelEndpoints::update);
        api.put("/channel/username/update", ChannelEndpoints::updateUsername);
        api.put("/channel/delete", ChannelEndpoints::delete);
        api.put("/channel/avatar/add", ChannelEndpoints::addAvatar);
        api.put("/channel/avatar/delete", ChannelEndpoints::deleteAvatar);
        api.put("/channel/admin/add", ChannelEndpoints::addAdmin);
        api.put("/channel/admin/delete", ChannelEndpoints::deleteAdmin);
        api.put("/channel/follower/add", ChannelEndpoints::addFollowers);
        api.put("/channel/follower/delete", ChannelEndpoints::deleteFollower);
        api.put("/current-user/channel/follow", ChannelEndpoints::follow);
        api.put("/current-user/channel/unfollow", ChannelEndpoints::unfollow);
        api.put("/channel/message/send", ChannelEndpoints::sendMessage);
        api.put("/channel/message/get", ChannelEndpoints::getMessages);
        api.put("/channel/message/update", ChannelEndpoints::updateMessage);
        api.put("/channel/message/delete", ChannelEndpoints::deleteMessages);
        api.put("/channel/message/forward", ChannelEndpoints::forwardMessage);
        api.put("/channel/message/view", ChannelEndpoints::viewMessages);
        api.put("/channel/message/like", call -> rate(call, true, true));
        api.put("/channel/message/like/delete", call -> rate(call, true, false));
        api.put("/channel/message/dislike", call -> rate(call, false, true));
        api.put("/channel/message/dislike/delete", call -> rate(call, false, false));
    }

    // ---- hooks for the other parts of the server ----

    /** Whether the user follows the channel with this id, so may subscribe to its topic. */
    static boolean isFollower(State state, String userId, String channelId) {
        Channel channel = state.channels.get(channelId);
        return channel != null && channel.followers.contains(userId);
    }

    /** One CHANNEL ConversationNotification per channel the user follows, for USER_METADATA. */
    static void addConversations(State state, State.User user, JsonArray conversations) {
        for (Channel channel : state.channels.values()) {
            if (channel.followers.contains(user.id)) {
                conversations.add(conversationJson(channel, user.id));
            }
        }
    }

    /**
     * ProfileGetRequest ids that name channels: one CHANNEL each for the calling session, the last
     * one completing the request when withRequestId is set.
     */
    static void sendProfiles(ApiCall call, List<String> channelIds, boolean withRequestId) {
        for (int i = 0; i < channelIds.size(); i++) {
            JsonObject json = channelJson(call.state.channels.get(channelIds.get(i)));
            if (withRequestId && i == channelIds.size() - 1) {
                call.replyToSession(CHANNEL, json);
            } else {
                call.toSession(CHANNEL, json);
            }
        }
    }

    // ---- the channel ----

    /**
     * ChannelAddRequest {displayName, description, username, followerIds, avatar}: a new channel
     * owned by the caller. Every follower gets CHANNEL, CONVERSATION and their own
     * CHANNEL_FOLLOWER_ADD (which subscribes them to the channel topic); the caller gets CHANNEL,
     * CONVERSATION and CHANNEL_ADD {channelId} with the request id.
     */
    private static void add(ApiCall call) {
        String displayName = call.requiredText("displayName").trim();
        String username = freeUsername(call, call.requiredText("username"), null);
        JsonObject avatar = null;
        JsonElement avatarElement = call.body.get("avatar");
        if (avatarElement != null && avatarElement.isJsonObject()) {
            avatar = call.avatar(avatarElement.getAsJsonObject());
        }
        Channel channel = new Channel(call.state.newId(), call.user.id);
        channel.username = username;
        channel.displayName = displayName;
        channel.description = call.text("description");
        for (String followerId : call.texts("followerIds")) {
            if (call.state.users.containsKey(followerId)) {
                channel.followers.add(followerId);
            }
        }
        if (avatar != null) {
            avatar.addProperty("profileId", channel.id);
            channel.avatars.add(avatar);
        }
        call.state.channels.put(channel.id, channel);
        for (String followerId : channel.followers) {
            if (!followerId.equals(call.user.id)) {
                joined(call, channel, followerId, false);
            }
        }
        // only the last entry carries the request id, so the request completes after the others
        call.notify(call.user.id, CHANNEL, channelJson(channel));
        call.notify(call.user.id, CONVERSATION, conversationJson(channel, call.user.id));
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        call.reply(CHANNEL_ADD, json);
    }

    /** ChannelUpdateRequest {channelId, displayName, description}: an admin's; CHANNEL_UPDATE. */
    private static void update(ApiCall call) {
        Channel channel = adminChannel(call);
        String displayName = call.text("displayName");
        if (call.body.has("displayName") && (displayName == null || displayName.trim().isEmpty())) {
            throw new StubServer.Refused(406, "displayName is blank");
        }
        if (call.body.has("displayName")) {
            channel.displayName = displayName.trim();
        }
        if (call.body.has("description")) {
            channel.description = call.text("description");
        }
        announce(call, channel, CHANNEL_UPDATE, updateJson(channel));
    }

    /** ChannelUsernameUpdateRequest {channelId, username}: a free username; CHANNEL_UPDATE. */
    private static void updateUsername(ApiCall call) {
        Channel channel = adminChannel(call);
        channel.username = freeUsername(call, call.requiredText("username"), channel);
        announce(call, channel, CHANNEL_UPDATE, updateJson(channel));
    }

    /** ChannelDeleteRequest {channelId}: only the owner; CHANNEL_DELETE to every follower. */
    private static void delete(ApiCall call) {
        Channel channel = requiredChannel(call);
        if (!channel.ownerId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the owner deletes a channel");
        }
        call.state.channels.remove(channel.id);
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        announce(call, channel, CHANNEL_DELETE, json);
    }

    /** ChannelAvatarAddRequest {channelId, avatarId, thumbnailId, width, height, size}: PROFILE_AVATAR_ADD. */
    private static void addAvatar(ApiCall call) {
        Channel channel = adminChannel(call);
        JsonObject avatar = call.avatar(call.body);
        for (JsonObject existing : channel.avatars) {
            if (existing.get("avatarId").getAsString().equals(avatar.get("avatarId").getAsString())) {
                throw new StubServer.Refused(406, "avatar already added");
            }
        }
        avatar.addProperty("profileId", channel.id);
        channel.avatars.add(avatar);
        announce(call, channel, Push.PROFILE_AVATAR_ADD, avatar.deepCopy());
    }

    /** ChannelAvatarDeleteRequest {channelId, avatarId}: PROFILE_AVATAR_DELETE {profileId, avatarId}. */
    private static void deleteAvatar(ApiCall call) {
        Channel channel = adminChannel(call);
        String avatarId = call.requiredText("avatarId");
        boolean removed = false;
        for (Iterator<JsonObject> it = channel.avatars.iterator(); it.hasNext(); ) {
            if (it.next().get("avatarId").getAsString().equals(avatarId)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new StubServer.Refused(406, "no such avatar");
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", channel.id);
        json.addProperty("avatarId", avatarId);
        announce(call, channel, Push.PROFILE_AVATAR_DELETE, json);
    }

    // ---- admins and followers ----

    /** ChannelAdminAddRequest {channelId, followerId}: a follower becomes admin; CHANNEL_ADMIN_ADD {channelId, adminId}. */
    private static void addAdmin(ApiCall call) {
        Channel channel = adminChannel(call);
        String followerId = call.requiredText("followerId");
        if (!channel.followers.contains(followerId)) {
            throw new StubServer.Refused(406, "only a follower can become admin");
        }
        if (!channel.admins.add(followerId)) {
            throw new StubServer.Refused(406, "already an admin");
        }
        announce(call, channel, CHANNEL_ADMIN_ADD, adminJson(channel, followerId));
    }

    /** ChannelAdminDeleteRequest {channelId, adminId}: back to a plain follower; CHANNEL_ADMIN_DELETE. */
    private static void deleteAdmin(ApiCall call) {
        Channel channel = adminChannel(call);
        String adminId = call.requiredText("adminId");
        if (adminId.equals(channel.ownerId)) {
            throw new StubServer.Refused(406, "the owner stays admin");
        }
        if (!channel.admins.remove(adminId)) {
            throw new StubServer.Refused(406, "not an admin");
        }
        announce(call, channel, CHANNEL_ADMIN_DELETE, adminJson(channel, adminId));
    }

    /**
     * ChannelFollowerAddRequest {channelId, userIds}: an admin adds users. Each new follower gets
     * the channel (CHANNEL, CONVERSATION, their CHANNEL_FOLLOWER_ADD); the followers get
     * CHANNEL_FOLLOWER_ADD {channelId, followerId} per new one and CHANNEL_METADATA_UPDATE; the
     * caller's last CHANNEL_FOLLOWER_ADD carries the request id.
     */
    private static void addFollowers(ApiCall call) {
        Channel channel = adminChannel(call);
        List<String> added = new ArrayList<>();
        for (String userId : call.texts("userIds")) {
            if (call.state.users.containsKey(userId) && channel.followers.add(userId)) {
                added.add(userId);
            }
        }
        if (added.isEmpty()) {
            throw new StubServer.Refused(406, "no new follower among userIds");
        }
        for (String userId : added) {
            joined(call, channel, userId, false);
            toChannel(call, channel, CHANNEL_FOLLOWER_ADD, followerJson(channel, userId));
        }
        toChannel(call, channel, CHANNEL_METADATA_UPDATE, metadataJson(channel));
        call.reply(CHANNEL_FOLLOWER_ADD, followerJson(channel, added.get(added.size() - 1)));
    }

    /**
     * ChannelFollowerDeleteRequest {channelId, followerId}: an admin removes a follower (never the
     * owner); CHANNEL_FOLLOWER_DELETE to the followers and to the removed user, then
     * CHANNEL_METADATA_UPDATE.
     */
    private static void deleteFollower(ApiCall call) {
        Channel channel = adminChannel(call);
        String followerId = call.requiredText("followerId");
        if (followerId.equals(channel.ownerId)) {
            throw new StubServer.Refused(406, "the owner cannot be removed");
        }
        left(call, channel, followerId);
    }

    /**
     * The ChannelFollowerAddRequest {channelId} of /current-user/channel/follow: the caller follows;
     * they get CHANNEL, CONVERSATION and their CHANNEL_FOLLOWER_ADD with the request id.
     */
    private static void follow(ApiCall call) {
        Channel channel = requiredChannel(call);
        if (!channel.followers.add(call.user.id)) {
            throw new StubServer.Refused(406, "already a follower");
        }
        toChannel(call, channel, CHANNEL_FOLLOWER_ADD, followerJson(channel, call.user.id));
        toChannel(call, channel, CHANNEL_METADATA_UPDATE, metadataJson(channel));
        joined(call, channel, call.user.id, true);
    }

    /**
     * The ChannelFollowerDeleteRequest {channelId, followerId = the caller} of
     * /current-user/channel/unfollow. The owner deletes the channel instead.
     */
    private static void unfollow(ApiCall call) {
        Channel channel = requiredChannel(call);
        String followerId = call.text("followerId");
        if (followerId != null && !followerId.equals(call.user.id)) {
            throw new StubServer.Refused(406, "only the caller unfollows here");
        }
        if (call.user.id.equals(channel.ownerId)) {
            throw new StubServer.Refused(406, "the owner cannot unfollow; delete the channel instead");
        }
        left(call, channel, call.user.id);
    }

    /**
     * What a user who now follows gets on their user topic: the channel, its conversation and
     * their own CHANNEL_FOLLOWER_ADD, which makes the app subscribe to the channel topic. For the
     * caller the last one completes the request.
     */
    private static void joined(ApiCall call, Channel channel, String userId, boolean isCaller) {
        JsonObject ownAdd = followerJson(channel, userId);
        call.notify(userId, CHANNEL, channelJson(channel));
        call.notify(userId, CONVERSATION, conversationJson(channel, userId));
        if (isCaller) {
            call.reply(CHANNEL_FOLLOWER_ADD, ownAdd);
        } else {
            call.notify(userId, CHANNEL_FOLLOWER_ADD, ownAdd);
        }
    }

    private static void left(ApiCall call, Channel channel, String followerId) {
        if (!channel.followers.contains(followerId)) {
            throw new StubServer.Refused(406, "not a follower");
        }
        // published while the leaving user is still subscribed, so they get it on the topic too
        toChannel(call, channel, CHANNEL_FOLLOWER_DELETE, followerJson(channel, followerId));
        channel.followers.remove(followerId);
        channel.admins.remove(followerId);
        if (!followerId.equals(call.user.id)) {
            call.notify(followerId, CHANNEL_FOLLOWER_DELETE, followerJson(channel, followerId));
        }
        toChannel(call, channel, CHANNEL_METADATA_UPDATE, metadataJson(channel));
        call.reply(CHANNEL_FOLLOWER_DELETE, followerJson(channel, followerId));
    }

    // ---- posts ----

    /**
     * MessageSendRequest {receiverId = channelId, type, body, ...}: an admin posts. The post goes
     * out under the channel's id (senderId and receiverId) with the author as ownerId: MESSAGE_ADD
     * to every other follower, MESSAGE with the request id to the author.
     */
    private static void sendMessage(ApiCall call) {
        Channel channel = adminChannel(call, "receiverId");
        Post post = store(call, channel, call.body, null);
        for (String followerId : channel.followers) {
            if (!followerId.equals(call.user.id)) {
                call.notify(followerId, Push.MESSAGE_ADD, postJson(post, followerId));
            }
        }
        toChannel(call, channel, CHANNEL_METADATA_UPDATE, metadataJson(channel));
        call.reply(Push.MESSAGE, postJson(post, call.user.id));
    }

    private static Post store(ApiCall call, Channel channel, JsonObject content, String forwardSourceId) {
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
        json.addProperty("senderId", channel.id);
        json.addProperty("receiverId", channel.id);
        json.addProperty("ownerId", call.user.id);
        copyContent(content, json);
        if (forwardSourceId != null) {
            json.addProperty("forwardSourceId", forwardSourceId);
        }
        json.addProperty("status", "PERSIST");
        json.addProperty("sentTime", call.state.nextSentTime());
        json.addProperty("edited", false);
        Post post = new Post(json);
        channel.posts.put(post.id(), post);
        return post;
    }

    /** The id of the channel that holds the post, or null. */
    static String channelOfPost(State state, String postId) {
        for (Channel channel : state.channels.values()) {
            if (channel.posts.containsKey(postId)) {
                return channel.id;
            }
        }
        return null;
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
     * ChannelMessageGetRequest {channelId, sentTime, next}: MESSAGE_LIST with up to a page of
     * posts, after sentTime when next is true and otherwise the latest ones before it, oldest
     * first, each with the caller's like status.
     */
    private static void getMessages(ApiCall call) {
        Channel channel = requiredChannel(call);
        Long sentTime = call.number("sentTime");
        boolean next = Boolean.TRUE.equals(call.flag("next"));
        long from = sentTime == null ? (next ? Long.MIN_VALUE : Long.MAX_VALUE) : sentTime;
        List<Post> page = new ArrayList<>();
        for (Post post : channel.posts.values()) {
            if (next && post.sentTime() > from) {
                page.add(post);
                if (page.size() == MessageEndpoints.PAGE_SIZE) {
                    break;
                }
            } else if (!next && post.sentTime() < from) {
                page.add(post);
                if (page.size() > MessageEndpoints.PAGE_SIZE) {
                    page.remove(0);
                }
            }
        }
        JsonArray messages = new JsonArray();
        for (Post post : page) {
            messages.add(postJson(post, call.user.id));
        }
        JsonObject json = new JsonObject();
        json.add("messages", messages);
        call.replyToSession(Push.MESSAGE_LIST, json);
    }

    /** ChannelMessageUpdateRequest {channelId, messageId, body}: an admin edits a post; MESSAGE_UPDATE {messageId, body}. */
    private static void updateMessage(ApiCall call) {
        Channel channel = adminChannel(call);
        Post post = requiredPost(call, channel);
        String body = call.requiredText("body");
        post.json.addProperty("body", body);
        post.json.addProperty("edited", true);
        JsonObject json = new JsonObject();
        json.addProperty("messageId", post.id());
        json.addProperty("body", body);
        announce(call, channel, Push.MESSAGE_UPDATE, json);
    }

    /** ChannelMessageDeleteRequest {channelId, messageIds}: an admin deletes posts; MESSAGE_DELETE {profileId, messageIds}. */
    private static void deleteMessages(ApiCall call) {
        Channel channel = adminChannel(call);
        List<String> gone = new ArrayList<>();
        for (String messageId : call.texts("messageIds")) {
            if (channel.posts.remove(messageId) != null) {
                gone.add(messageId);
            }
        }
        if (gone.isEmpty()) {
            throw new StubServer.Refused(406, "no such post in the channel");
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", channel.id);
        json.add("messageIds", State.strings(gone));
        toChannel(call, channel, CHANNEL_METADATA_UPDATE, metadataJson(channel));
        announce(call, channel, Push.MESSAGE_DELETE, json);
    }

    /**
     * ChannelMessageForwardRequest {channelId, messageId, recipientId}: the post's content goes to a
     * user as a private message from the caller, or into a channel the caller runs, with
     * forwardSourceId set. MESSAGE_ADD to the receiver, MESSAGE with the request id to the caller,
     * and the post's new forward count as MESSAGE_METADATA_UPDATE on the source channel.
     */
    private static void forwardMessage(ApiCall call) {
        Channel channel = requiredChannel(call);
        Post post = requiredPost(call, channel);
        String recipientId = call.requiredText("recipientId");
        State.User receiver = call.state.users.get(recipientId);
        Channel target = call.state.channels.get(recipientId);
        if (receiver != null) {
            JsonObject json = new JsonObject();
            json.addProperty("messageId", call.state.newId());
            json.addProperty("senderId", call.user.id);
            json.addProperty("receiverId", receiver.id);
            json.addProperty("ownerId", call.user.id);
            copyContent(post.json, json);
            json.addProperty("forwardSourceId", post.id());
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
            if (!target.admins.contains(call.user.id)) {
                throw new StubServer.Refused(406, "only an admin posts in the target channel");
            }
            Post copy = store(call, target, post.json, post.id());
            for (String followerId : target.followers) {
                if (!followerId.equals(call.user.id)) {
                    call.notify(followerId, Push.MESSAGE_ADD, postJson(copy, followerId));
                }
            }
            call.reply(Push.MESSAGE, postJson(copy, call.user.id));
        } else {
            throw new StubServer.Refused(406, "recipientId names no user or channel");
        }
        post.forwards++;
        toChannel(call, channel, MESSAGE_METADATA_UPDATE, metadataUpdateJson(post, null));
    }

    /**
     * ChannelMessageViewRequest {channelId, messageIds}: the listed posts (all, with none listed)
     * count a hit from the caller. MESSAGE_METADATA_UPDATE with the new hits on the channel topic
     * and MESSAGE_VIEW {profileId} with the request id to the caller.
     */
    private static void viewMessages(ApiCall call) {
        Channel channel = requiredChannel(call);
        List<String> ids = call.texts("messageIds");
        JsonArray changed = new JsonArray();
        for (Post post : channel.posts.values()) {
            if ((ids.isEmpty() || ids.contains(post.id())) && post.viewers.add(call.user.id)) {
                changed.add(postMetadata(post, null));
            }
        }
        if (changed.size() > 0) {
            JsonObject update = new JsonObject();
            update.add("messages", changed);
            toChannel(call, channel, MESSAGE_METADATA_UPDATE, update);
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", channel.id);
        call.reply(Push.MESSAGE_VIEW, json);
    }

    /**
     * The like and dislike calls {channelId, messageId}: a like and a dislike of one user exclude
     * each other. The caller gets MESSAGE_METADATA_UPDATE with their like status and the request
     * id, the followers the counts without a status.
     */
    private static void rate(ApiCall call, boolean like, boolean set) {
        Channel channel = requiredChannel(call);
        if (!channel.followers.contains(call.user.id)) {
            throw new StubServer.Refused(406, "only a follower rates posts");
        }
        Post post = requiredPost(call, channel);
        Set<String> mine = like ? post.likes : post.dislikes;
        Set<String> other = like ? post.dislikes : post.likes;
        if (set) {
            mine.add(call.user.id);
            other.remove(call.user.id);
        } else if (!mine.remove(call.user.id)) {
            throw new StubServer.Refused(406, like ? "the post is not liked" : "the post is not disliked");
        }
        toChannel(call, channel, MESSAGE_METADATA_UPDATE, metadataUpdateJson(post, null));
        call.reply(MESSAGE_METADATA_UPDATE, metadataUpdateJson(post, call.user.id));
    }

    // ---- lookups and checks ----

    private static Channel requiredChannel(ApiCall call) {
        return requiredChannel(call, "channelId");
    }

    private static Channel requiredChannel(ApiCall call, String field) {
        Channel channel = call.state.channels.get(call.requiredText(field));
        if (channel == null) {
            throw new StubServer.Refused(406, field + " names no channel");
        }
        return channel;
    }

    private static Channel adminChannel(ApiCall call) {
        return adminChannel(call, "channelId");
    }

    /** The channel, when the caller is its owner or one of its admins. */
    private static Channel adminChannel(ApiCall call, String field) {
        Channel channel = requiredChannel(call, field);
        if (!channel.admins.contains(call.user.id)) {
            throw new StubServer.Refused(406, "only an admin of the channel may do this");
        }
        return channel;
    }

    private static Post requiredPost(ApiCall call, Channel channel) {
        Post post = channel.posts.get(call.requiredText("messageId"));
        if (post == null) {
            throw new StubServer.Refused(406, "messageId names no post of the channel");
        }
        return post;
    }

    /** A username in the pattern that no user and no other channel has. */
    private static String freeUsername(ApiCall call, String requested, Channel self) {
        String username = requested.trim();
        if (!username.matches(USERNAME_PATTERN)) {
            throw new StubServer.Refused(406, "username does not match " + USERNAME_PATTERN);
        }
        if (call.state.userByUsername(username) != null) {
            throw new StubServer.Refused(406, "username is taken");
        }
        for (Channel channel : call.state.channels.values()) {
            if (channel != self && channel.username != null && channel.username.equalsIgnoreCase(username)) {
                throw new StubServer.Refused(406, "username is taken");
            }
        }
        return username;
    }


    // ---- publishing ----

    /** On the channel topic, which every follower's app subscribed to. */
    private static void toChannel(ApiCall call, Channel channel, String code, JsonObject notification) {
        call.out.add(Push.topic(channel.id), code, notification);
    }

    /** The followers on the channel topic, and the caller with the request id. */
    private static void announce(ApiCall call, Channel channel, String code, JsonObject notification) {
        toChannel(call, channel, code, notification.deepCopy());
        call.reply(code, notification);
    }

    // ---- JSON views, field names as the app's notification classes have them ----

    /** ChannelNotification, with its metadata and avatars. */
    static JsonObject channelJson(Channel channel) {
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        json.addProperty("ownerId", channel.ownerId);
        json.addProperty("username", channel.username);
        json.addProperty("displayName", channel.displayName);
        json.addProperty("description", channel.description);
        JsonArray avatars = new JsonArray();
        for (JsonObject avatar : channel.avatars) {
            avatars.add(avatar.deepCopy());
        }
        json.add("avatars", avatars);
        json.add("metadata", metadataJson(channel));
        return json;
    }

    /** ChannelMetadataNotification: followers, admins, and the posts counted by kind. */
    private static JsonObject metadataJson(Channel channel) {
        JsonObject kinds = State.messageKinds(channel.posts.values().stream().map(Post::type).collect(java.util.stream.Collectors.toList()));
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        json.addProperty("followerCount", channel.followers.size());
        json.add("messageKinds", kinds);
        json.add("followers", State.strings(new ArrayList<>(channel.followers)));
        json.add("administrators", State.strings(new ArrayList<>(channel.admins)));
        return json;
    }

    /** ChannelUpdateNotification. */
    private static JsonObject updateJson(Channel channel) {
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        json.addProperty("username", channel.username);
        json.addProperty("displayName", channel.displayName);
        json.addProperty("description", channel.description);
        return json;
    }

    /** ChannelFollowerAdd/DeleteNotification. */
    private static JsonObject followerJson(Channel channel, String followerId) {
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        json.addProperty("followerId", followerId);
        return json;
    }

    /** ChannelAdminAdd/DeleteNotification. */
    private static JsonObject adminJson(Channel channel, String adminId) {
        JsonObject json = new JsonObject();
        json.addProperty("channelId", channel.id);
        json.addProperty("adminId", adminId);
        return json;
    }

    /**
     * ConversationNotification of a followed channel: its last post and how many posts of others
     * the user has not viewed.
     */
    private static JsonObject conversationJson(Channel channel, String userId) {
        Post last = null;
        int unread = 0;
        for (Post post : channel.posts.values()) {
            last = post;
            if (!post.viewers.contains(userId) && !post.authorId().equals(userId)) {
                unread++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("profileId", channel.id);
        json.addProperty("type", "CHANNEL");
        if (last != null) {
            json.add("lastMessage", postJson(last, userId));
        }
        json.addProperty("unreadMessageCount", unread);
        return json;
    }

    /** A post's MessageNotification with its counters and this viewer's like status. */
    private static JsonObject postJson(Post post, String viewerId) {
        JsonObject json = post.json.deepCopy();
        json.add("metadata", postMetadata(post, viewerId));
        return json;
    }

    /** MessageMetadata; without a viewer there is no like status, so receivers keep theirs. */
    private static JsonObject postMetadata(Post post, String viewerId) {
        JsonObject json = new JsonObject();
        json.addProperty("messageId", post.id());
        json.addProperty("likes", post.likes.size());
        json.addProperty("dislikes", post.dislikes.size());
        json.addProperty("forwards", post.forwards);
        json.addProperty("hits", post.viewers.size());
        if (viewerId != null) {
            json.addProperty("likeStatus", post.likes.contains(viewerId) ? "LIKE"
                    : post.dislikes.contains(viewerId) ? "DISLIKE" : "NOTHING");
        }
        return json;
    }

    /** MessageMetadataUpdateNotification for one post. */
    private static JsonObject metadataUpdateJson(Post post, String viewerId) {
        JsonArray messages = new JsonArray();
        messages.add(postMetadata(post, viewerId));
        JsonObject json = new JsonObject();
        json.add("messages", messages);
        return json;
    }
}
