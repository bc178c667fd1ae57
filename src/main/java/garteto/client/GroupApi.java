/*
 * Maps each group operation to a server path under /group: every default method hands its typed
 * request and callback, with a fixed path, to the send method inherited from RequestSender. Apart
 * from addGroup, each method first passes the request's group id to Preconditions.checkNotNull, so
 * the check always runs before send. The interface keeps no state; delivery and callback handling
 * belong to whatever implements send.
 */
package garteto.client;

import im.bato.common.model.request.group.GroupAddRequest;
import im.bato.common.model.request.group.GroupAdminAddRequest;
import im.bato.common.model.request.group.GroupAdminDeleteRequest;
import im.bato.common.model.request.group.GroupAvatarAddRequest;
import im.bato.common.model.request.group.GroupAvatarDeleteRequest;
import im.bato.common.model.request.group.GroupDeleteRequest;
import im.bato.common.model.request.group.GroupMemberAddRequest;
import im.bato.common.model.request.group.GroupMemberDeleteRequest;
import im.bato.common.model.request.group.GroupMessageDeleteRequest;
import im.bato.common.model.request.group.GroupMessageForwardRequest;
import im.bato.common.model.request.group.GroupMessageGetRequest;
import im.bato.common.model.request.group.GroupMessageUpdateRequest;
import im.bato.common.model.request.group.GroupMessageViewRequest;
import im.bato.common.model.request.group.GroupReadOnlyMemberAddRequest;
import im.bato.common.model.request.group.GroupReadOnlyMemberDeleteRequest;
import im.bato.common.model.request.group.GroupUnblockUserRequest;
import im.bato.common.model.request.group.GroupUpdateRequest;
import im.bato.common.model.request.message.MessageSendRequest;
import garteto.callback.ResultCallback;
import garteto.util.Preconditions;

interface GroupApi extends RequestSender {

    /**
     * A new group has no id yet, so nothing is checked before sending.
     */
    default void addGroup(GroupAddRequest request, ResultCallback callback) {
        send(request, "/group/add", callback);
    }

    default void updateGroup(GroupUpdateRequest request, ResultCallback callback) {
        // The cast to Object sets the static type Java uses to choose the checkNotNull overload;
        // every check in this interface uses it.
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/update", callback);
    }

    default void deleteGroup(GroupDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/delete", callback);
    }

    default void addGroupAvatar(GroupAvatarAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/avatar/add", callback);
    }

    default void deleteGroupAvatar(GroupAvatarDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/avatar/delete", callback);
    }

    /**
     * Members, admins and read-only members each have an add and a delete path, all keyed on the
     * group id.
     */
    default void addGroupMember(GroupMemberAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/member/add", callback);
    }

    /**
     * A member removes themselves through CurrentUserApi.leaveGroup, which sends the same request
     * type to /current-user/group/leave instead.
     */
    default void deleteGroupMember(GroupMemberDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/member/delete", callback);
    }

    default void addGroupAdmin(GroupAdminAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/admin/add", callback);
    }

    default void deleteGroupAdmin(GroupAdminDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/admin/delete", callback);
    }

    /**
     * Read-only membership has its own request types and paths under /group/read-only.
     */
    default void addReadOnlyGroupMember(GroupReadOnlyMemberAddRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/read-only/add", callback);
    }

    default void deleteReadOnlyGroupMember(GroupReadOnlyMemberDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/read-only/delete", callback);
    }

    /**
     * Unblocking goes to /group/unblock with its own request type and the same group id check.
     */
    default void unblockGroupUser(GroupUnblockUserRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/unblock", callback);
    }

    default void sendGroupMessage(MessageSendRequest request, ResultCallback callback) {
        // the receiver of a group message is the group itself
        Preconditions.checkNotNull((Object) request.getReceiverId(), "groupId");
        send(request, "/group/message/send", callback);
    }

    /**
     * The message operations below all check the group id and differ only in request type and
     * path.
     */
    default void getGroupMessage(GroupMessageGetRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/message/get", callback);
    }

    default void updateGroupMessage(GroupMessageUpdateRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/message/update", callback);
    }

    default void deleteGroupMessage(GroupMessageDeleteRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/message/delete", callback);
    }

    /**
     * Forwarding has its own request type and path and needs the group id like the rest.
     */
    default void forwardGroupMessage(GroupMessageForwardRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/message/forward", callback);
    }

    /**
     * A view is sent as its own request to /group/message/view.
     */
    default void viewGroupMessage(GroupMessageViewRequest request, ResultCallback callback) {
        Preconditions.checkNotNull((Object) request.getGroupId(), "groupId");
        send(request, "/group/message/view", callback);
    }
}
