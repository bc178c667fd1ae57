/*
 * Sends requests about the signed-in user, mostly under /current-user, through the inherited send
 * method. Some methods take the whole request from the caller; others build it from plain
 * arguments and fill in the caller's id from getCurrentUserId, so that id has to be available
 * before they run. connect and disconnect skip send: they build an HttpRequest themselves, with a
 * JSON body, the base URL and a fixed set of headers, and pass it to sendRequest. The abstract
 * accessors at the end supply those headers and the URL, so an implementation must provide all of
 * them.
 */
package garteto.client;

import im.bato.common.model.request.channel.ChannelFollowerAddRequest;
import im.bato.common.model.request.channel.ChannelFollowerDeleteRequest;
import im.bato.common.model.request.group.GroupMemberDeleteRequest;
import im.bato.common.model.request.message.MessageSendRequest;
import im.bato.common.model.request.user.UserAvatarAddRequest;
import im.bato.common.model.request.user.UserAvatarDeleteRequest;
import im.bato.common.model.request.user.UserBlockRequest;
import im.bato.common.model.request.user.UserConnectRequest;
import im.bato.common.model.request.user.UserDisconnectRequest;
import im.bato.common.model.request.user.UserPushTokenSetRequest;
import im.bato.common.model.request.user.UserSessionGetRequest;
import im.bato.common.model.request.user.UserSessionTerminateRequest;
import im.bato.common.model.request.user.UserTypingRequest;
import im.bato.common.model.request.user.UserUnblockRequest;
import im.bato.common.model.request.user.UserUpdateRequest;
import im.bato.common.model.request.user.UserUsernameUpdateRequest;

import java.io.IOException;

import garteto.callback.ResultCallback;
import garteto.http.HttpClientBase;
import garteto.http.HttpMethod;
import garteto.http.HttpRequest;
import garteto.util.Preconditions;

interface CurrentUserApi extends RequestSender {

    default void updateCurrentUser(UserUpdateRequest request, ResultCallback callback) {
        send(request, "/current-user/update", callback);
    }

    /**
     * The request is built from the bare username, so the caller never names a user id.
     */
    default void updateCurrentUsername(String username, ResultCallback callback) {
        send(new UserUsernameUpdateRequest(username), "/current-user/username/update", callback);
    }

    /**
     * Both the avatar id and its thumbnail id are checked, in that order, before anything is sent.
     */
    default void addCurrentUserAvatar(UserAvatarAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getAvatarId(), "avatarId");
        Preconditions.checkNotNull((Object) request.getThumbnailId(), "thumbnailId");
        send(request, "/current-user/avatar/add", callback);
    }

    default void deleteCurrentUserAvatar(String avatarId, ResultCallback callback) {
        Preconditions.checkNotNull((Object) avatarId, "avatarId");
        // The owner in the delete request is always the current user, taken from getCurrentUserId
        // at call time.
        send(new UserAvatarDeleteRequest(getCurrentUserId(), avatarId), "/current-user/avatar/delete", callback);
    }

    /**
     * Leaving reuses GroupMemberDeleteRequest with the current user as the member, but goes to a
     * /current-user path instead of GroupApi's /group/member/delete.
     */
    default void leaveGroup(String groupId, ResultCallback callback) {
        Preconditions.checkNotNull((Object) groupId, "groupId");
        send(new GroupMemberDeleteRequest(groupId, getCurrentUserId()), "/current-user/group/leave", callback);
    }

    default void followChannel(String channelId, ResultCallback callback) {
        Preconditions.checkNotNull((Object) channelId, "channelId");
        // Follow builds the request from the channel id alone, while unfollow below also adds the
        // current user id.
        send(new ChannelFollowerAddRequest(channelId), "/current-user/channel/follow", callback);
    }

    default void unfollowChannel(String channelId, ResultCallback callback) {
        Preconditions.checkNotNull((Object) channelId, "channelId");
        send(new ChannelFollowerDeleteRequest(channelId, getCurrentUserId()), "/current-user/channel/unfollow", callback);
    }

    default void sendTyping(UserTypingRequest request, ResultCallback callback) {
        send(request, "/current-user/typing", callback);
    }

    default void getSessions(UserSessionGetRequest request, ResultCallback callback) {
        send(request, "/current-user/session/get", callback);
    }

    default void terminateSession(UserSessionTerminateRequest request, ResultCallback callback) {
        send(request, "/current-user/session/terminate", callback);
    }

    default void sendCloudMessage(MessageSendRequest request, ResultCallback callback) {
        // cloud messages are addressed to the current user
        request.setReceiverId(getCurrentUserId());
        send(request, "/current-user/my-cloud/message", callback);
    }

    /**
     * The token is set as given, with no null check, then sent like any other request.
     */
    default void setPushToken(String pushToken, ResultCallback callback) {
        UserPushTokenSetRequest request = new UserPushTokenSetRequest();
        request.setPushToken(pushToken);
        send(request, "/current-user/push-token", callback);
    }

    default void blockUser(String userId, Long expirationSecond, ResultCallback callback) {
        UserBlockRequest request = new UserBlockRequest();
        request.setBlockingUserId(userId);
        // expirationSecond is a Long and is copied onto the request unchanged, including when it
        // is null.
        request.setExpirationSecond(expirationSecond);
        send(request, "/current-user/user/block", callback);
    }

    /**
     * The parameter is the id of the user already blocked, which goes into setBlockedUserId, the
     * field that pairs with setBlockingUserId in blockUser.
     */
    default void unblockUser(String blockedUserId, ResultCallback callback) {
        UserUnblockRequest request = new UserUnblockRequest();
        request.setBlockedUserId(blockedUserId);
        send(request, "/current-user/user/unblock", callback);
    }

    /**
     * Unlike the other methods, connect builds its own POST with a JSON body from
     * UserConnectRequest and five headers, using getLanguage2 and getAuthSalt2, then hands it to
     * sendRequest. The callback is checked first, so a null callback stops before any request is
     * built.
     */
    default void connect(long userId, ResultCallback callback) throws IOException {
        Preconditions.checkNotNull(callback, "callback");
        UserConnectRequest request = new UserConnectRequest(userId);
        HttpRequest httpRequest = new HttpRequest(HttpMethod.POST, getBaseUrl() + "/current-user/connect")
                .setBody(HttpClientBase.toJson(request))
                .setContentType("application/json")
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Auth-Token", getAuthToken())
                .addHeader("X-Auth-Salt", getAuthSalt2())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());
        // IOException from sendRequest is not caught here; it reaches the caller, as the signature
        // declares.
        sendRequest(httpRequest, callback);
    }

    /**
     * Same header set and flow as connect, with an empty UserDisconnectRequest as the JSON body.
     */
    default void disconnect(ResultCallback callback) throws IOException {
        Preconditions.checkNotNull(callback, "callback");
        HttpRequest httpRequest = new HttpRequest(HttpMethod.POST, getBaseUrl() + "/current-user/disconnect")
                .setBody(HttpClientBase.toJson(new UserDisconnectRequest()))
                .setContentType("application/json")
                .addHeader("Accept-Language", getLanguage2())
                .addHeader("X-Auth-Token", getAuthToken())
                .addHeader("X-Auth-Salt", getAuthSalt2())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());
        sendRequest(httpRequest, callback);
    }

    /**
     * Implemented elsewhere; receives the finished HttpRequest from connect and disconnect
     * together with the caller's callback.
     */
    void sendRequest(HttpRequest request, ResultCallback callback) throws IOException;

    String getBaseUrl();

    String getAppVersion();

    String getLanguage2();

    /**
     * Read at call time by deleteCurrentUserAvatar, leaveGroup, unfollowChannel and
     * sendCloudMessage to fill in the user's own id.
     */
    String getCurrentUserId();

    String getAuthToken();

    String getAuthSalt2();

    String getUserAgent();
}
