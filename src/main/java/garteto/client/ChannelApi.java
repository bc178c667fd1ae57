/*
 * Maps each channel operation to a server path under /channel: every default method takes a typed
 * request and a ResultCallback and hands both, with a fixed path, to the send method inherited
 * from RequestSender. Most methods first pass the request's channel id to
 * Preconditions.checkNotNull, so that check always runs before send is reached. The interface
 * holds no state of its own, and what send does with the request and the callback is left to
 * whatever implements it. Paths follow one pattern: the object, then an optional sub-object, then
 * a verb such as add, update or delete.
 */
package garteto.client;

import im.bato.common.model.request.channel.ChannelAddRequest;
import im.bato.common.model.request.channel.ChannelAdminAddRequest;
import im.bato.common.model.request.channel.ChannelAdminDeleteRequest;
import im.bato.common.model.request.channel.ChannelAvatarAddRequest;
import im.bato.common.model.request.channel.ChannelAvatarDeleteRequest;
import im.bato.common.model.request.channel.ChannelDeleteRequest;
import im.bato.common.model.request.channel.ChannelFollowerAddRequest;
import im.bato.common.model.request.channel.ChannelFollowerDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageDislikeDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageDislikeRequest;
import im.bato.common.model.request.channel.ChannelMessageForwardRequest;
import im.bato.common.model.request.channel.ChannelMessageGetRequest;
import im.bato.common.model.request.channel.ChannelMessageLikeDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageLikeRequest;
import im.bato.common.model.request.channel.ChannelMessageUpdateRequest;
import im.bato.common.model.request.channel.ChannelMessageViewRequest;
import im.bato.common.model.request.channel.ChannelUpdateRequest;
import im.bato.common.model.request.channel.ChannelUsernameUpdateRequest;
import im.bato.common.model.request.message.MessageSendRequest;
import garteto.callback.ResultCallback;
import garteto.util.Preconditions;

interface ChannelApi extends RequestSender {

    /**
     * A new channel has no id yet, so nothing is checked here and the request goes to /channel/add
     * as given.
     */
    default void addChannel(ChannelAddRequest request, ResultCallback callback) {
        send(request, "/channel/add", callback);
    }

    default void updateChannel(ChannelUpdateRequest request, ResultCallback callback) {
        // The cast gives the id the static type Object, which is what Java uses to pick the
        // checkNotNull overload; the same pattern repeats in every check below.
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/update", callback);
    }

    /**
     * A username change has its own path, apart from the general update above, and still needs the
     * channel id.
     */
    default void updateChannelUsername(ChannelUsernameUpdateRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/username/update", callback);
    }

    default void deleteChannel(ChannelDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/delete", callback);
    }

    /**
     * Avatar add and delete both key on the channel id; any avatar fields inside the request are
     * passed through unchecked.
     */
    default void addChannelAvatar(ChannelAvatarAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/avatar/add", callback);
    }

    default void deleteChannelAvatar(ChannelAvatarDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/avatar/delete", callback);
    }

    default void addChannelAdmin(ChannelAdminAddRequest request, ResultCallback callback) {
        // Only the path is added here; the request is handed to send without a precondition.
        send(request, "/channel/admin/add", callback);
    }

    default void deleteChannelAdmin(ChannelAdminDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/admin/delete", callback);
    }

    /**
     * Follower paths sit under /channel/follower; CurrentUserApi reaches the same request types
     * through /current-user/channel paths instead.
     */
    default void addChannelFollower(ChannelFollowerAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/follower/add", callback);
    }

    default void deleteChannelFollower(ChannelFollowerDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/follower/delete", callback);
    }

    default void sendChannelMessage(MessageSendRequest request, ResultCallback callback) {
        // the receiver of a channel message is the channel itself
        Preconditions.checkNotNull((Object) request.getReceiverId(), "channelId");
        send(request, "/channel/message/send", callback);
    }

    /**
     * From here on every message operation checks the channel id and differs from the others only
     * in request type and path.
     */
    default void getChannelMessage(ChannelMessageGetRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/get", callback);
    }

    default void updateChannelMessage(ChannelMessageUpdateRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/update", callback);
    }

    default void forwardChannelMessage(ChannelMessageForwardRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/forward", callback);
    }

    default void deleteChannelMessage(ChannelMessageDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/delete", callback);
    }

    /**
     * A view is sent as its own request to /channel/message/view.
     */
    default void viewChannelMessage(ChannelMessageViewRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/view", callback);
    }

    default void likeChannelMessage(ChannelMessageLikeRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/like", callback);
    }

    /**
     * Removing a like is a separate request type sent to the like path plus /delete, following the
     * same add-then-delete naming as admins and followers.
     */
    default void unlikeChannelMessage(ChannelMessageLikeDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/like/delete", callback);
    }

    default void dislikeChannelMessage(ChannelMessageDislikeRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/dislike", callback);
    }

    /**
     * Undo for a dislike mirrors unlikeChannelMessage: same channel check, dislike path plus
     * /delete.
     */
    default void undislikeChannelMessage(ChannelMessageDislikeDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getChannelId(), "channelId");
        send(request, "/channel/message/dislike/delete", callback);
    }
}
