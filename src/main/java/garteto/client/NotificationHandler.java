/*
 * Turns each incoming notification into a call on a handler that a subclass supplies, by switching
 * on the notification's type and casting the object to the matching class. For group and channel
 * add, delete, member, block and follower changes, and for user metadata, it first adjusts
 * subscriptions through subscribe and unsubscribe. Where only the current user's own change
 * matters, it compares ids with getCurrentUserId. Exceptions raised while handling are logged and
 * swallowed, and then completeRequest runs whenever the notification carries a request id. Five
 * bot handlers default to doing nothing, and every other handler and the four hook methods are
 * abstract.
 */
package garteto.client;

import im.bato.common.model.ProfileType;
import im.bato.common.model.notification.ConversationNotification;
import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.bot.BotAddNotification;
import im.bato.common.model.notification.bot.BotDeleteNotification;
import im.bato.common.model.notification.bot.BotListNotification;
import im.bato.common.model.notification.bot.BotNotification;
import im.bato.common.model.notification.bot.BotStartNotification;
import im.bato.common.model.notification.bot.BotStopNotification;
import im.bato.common.model.notification.bot.BotTokenNotification;
import im.bato.common.model.notification.bot.BotUpdateNotification;
import im.bato.common.model.notification.channel.ChannelAddNotification;
import im.bato.common.model.notification.channel.ChannelAdminAddNotification;
import im.bato.common.model.notification.channel.ChannelAdminDeleteNotification;
import im.bato.common.model.notification.channel.ChannelDeleteNotification;
import im.bato.common.model.notification.channel.ChannelFollowerAddNotification;
import im.bato.common.model.notification.channel.ChannelFollowerDeleteNotification;
import im.bato.common.model.notification.channel.ChannelFollowerGetNotification;
import im.bato.common.model.notification.channel.ChannelMetadataNotification;
import im.bato.common.model.notification.channel.ChannelNotification;
import im.bato.common.model.notification.channel.ChannelUpdateNotification;
import im.bato.common.model.notification.config.AppConfigNotification;
import im.bato.common.model.notification.contact.ContactAddNotification;
import im.bato.common.model.notification.contact.ContactDeleteNotification;
import im.bato.common.model.notification.contact.ContactNotification;
import im.bato.common.model.notification.contact.ContactSyncNotification;
import im.bato.common.model.notification.contact.ContactUpdateNotification;
import im.bato.common.model.notification.group.GroupAddNotification;
import im.bato.common.model.notification.group.GroupAdminAddNotification;
import im.bato.common.model.notification.group.GroupAdminDeleteNotification;
import im.bato.common.model.notification.group.GroupDeleteNotification;
import im.bato.common.model.notification.group.GroupInviteLinkNotification;
import im.bato.common.model.notification.group.GroupMemberAddNotification;
import im.bato.common.model.notification.group.GroupMemberBlockedNotification;
import im.bato.common.model.notification.group.GroupMemberDeleteNotification;
import im.bato.common.model.notification.group.GroupMemberGetNotification;
import im.bato.common.model.notification.group.GroupMetadataNotification;
import im.bato.common.model.notification.group.GroupNotification;
import im.bato.common.model.notification.group.GroupReadOnlyMemberAddNotification;
import im.bato.common.model.notification.group.GroupReadOnlyMemberDeleteNotification;
import im.bato.common.model.notification.group.GroupUnblockUserNotification;
import im.bato.common.model.notification.group.GroupUpdateNotification;
import im.bato.common.model.notification.message.MessageDeleteNotification;
import im.bato.common.model.notification.message.MessageListNotification;
import im.bato.common.model.notification.message.MessageMetadataUpdateNotification;
import im.bato.common.model.notification.message.MessageNotification;
import im.bato.common.model.notification.message.MessageUpdateNotification;
import im.bato.common.model.notification.message.MessageViewNotification;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserConversationRequestRejectNotification;
import im.bato.common.model.notification.nearby.UserNearbyBlockedNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.model.notification.pm.PrivateMessageConversationClearNotification;
import im.bato.common.model.notification.pm.PrivateMessageConversationDeleteNotification;
import im.bato.common.model.notification.profile.ProfileAvatarAddNotification;
import im.bato.common.model.notification.profile.ProfileAvatarDeleteNotification;
import im.bato.common.model.notification.user.UserBlockedNotification;
import im.bato.common.model.notification.user.UserDeleteNotification;
import im.bato.common.model.notification.user.UserDeleteRequestNotification;
import im.bato.common.model.notification.user.UserMetadataNotification;
import im.bato.common.model.notification.user.UserNotification;
import im.bato.common.model.notification.user.UserPresenceUpdateNotification;
import im.bato.common.model.notification.user.UserSessionGetNotification;
import im.bato.common.model.notification.user.UserSessionTerminateNotification;
import im.bato.common.model.notification.user.UserTypingNotification;
import im.bato.common.model.notification.user.UserUnblockedNotification;
import im.bato.common.model.notification.user.UserUpdateNotification;

import static garteto.util.Preconditions.safeEquals;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Routes a notification to the matching <code>handle</code> method.
 */
abstract class NotificationHandler {

    /**
     * Shared by all instances; it records unknown notification types and exceptions thrown while
     * handling.
     */
    private static final Logger log = LoggerFactory.getLogger(NotificationHandler.class);

    /**
     * Handles one notification synchronously on the calling thread: first the handler, then
     * completion, so completeRequest always sees the notification after its handler has finished
     * or failed.
     */
    void dispatch(NotificationAbstract na) {

        // The id is read before any handling starts, so the value passed to completeRequest is the
        // one present on arrival. A notification without an id is handled but never completed.
        final String requestId = na.getRequestId();

        try {
            // Each case casts the same object to the class its type implies. If type and class
            // disagree, the ClassCastException is caught below and logged, and the handler is
            // skipped. A null type also throws here, because switching on a null enum raises
            // NullPointerException, and it takes the same path.
            switch (na.getNotificationType()) {

                case PROFILE_AVATAR_ADD:
                    handleProfileAvatarAdd((ProfileAvatarAddNotification) na);
                    break;
                case PROFILE_AVATAR_DELETE:
                    handleProfileAvatarDelete((ProfileAvatarDeleteNotification) na);
                    break;

                case PRIVATE_MESSAGE_CONVERSATION_DELETE:
                    handlePrivateMessageConversationDelete((PrivateMessageConversationDeleteNotification) na);
                    break;
                case PRIVATE_MESSAGE_CONVERSATION_CLEAR:
                    handlePrivateMessageConversationClear((PrivateMessageConversationClearNotification) na);
                    break;

                case USER:
                    handleUser((UserNotification) na);
                    break;
                case USER_UPDATE:
                    handleUserUpdate((UserUpdateNotification) na);
                    break;
                case USER_PRESENCE_UPDATE:
                    handleUserPresenceUpdate((UserPresenceUpdateNotification) na);
                    break;
                // The object also goes to handleUserDelete only when it is an instance of
                // UserDeleteNotification as well. If the first handler throws, handleUserDelete is
                // skipped.
                case USER_DELETE_REQUEST:
                    handleUserDeleteRequest((UserDeleteRequestNotification) na);
                    if (na instanceof UserDeleteNotification) {
                        handleUserDelete((UserDeleteNotification) na);
                    }
                    break;
                // A plain delete notification goes only to handleUserDelete, without the request
                // handler that USER_DELETE_REQUEST runs first.
                case USER_DELETE:
                    handleUserDelete((UserDeleteNotification) na);
                    break;
                case USER_METADATA:
                    // Subscribes to every group and channel listed in the metadata before the
                    // handler runs. If subscribing throws, handleUserMetadata is skipped, but the
                    // request is still completed.
                    subscribeUserMetadataGroups((UserMetadataNotification) na);
                    handleUserMetadata((UserMetadataNotification) na);
                    break;
                case USER_TYPING:
                    handleUserTyping((UserTypingNotification) na);
                    break;
                case USER_NEARBY:
                    handleUserNearby((UserNearbyNotification) na);
                    break;
                case USER_CONVERSATION_REQUEST:
                    handleUserConversationRequest((UserConversationRequestNotification) na);
                    break;
                case USER_CONVERSATION_REQUEST_REJECT:
                    handleUserConversationRequestReject((UserConversationRequestRejectNotification) na);
                    break;
                case USER_SESSION_GET:
                    handleUserSessionGet((UserSessionGetNotification) na);
                    break;
                case USER_SESSION_TERMINATE:
                    handleUserSessionTerminate((UserSessionTerminateNotification) na);
                    break;
                case USER_NEARBY_BLOCK:
                    handleUserNearbyBlocked((UserNearbyBlockedNotification) na);
                    break;
                case USER_BLOCK:
                    handleUserBlocked((UserBlockedNotification) na);
                    break;
                case USER_UNBLOCK:
                    handleUserUnblocked((UserUnblockedNotification) na);
                    break;

                case GROUP_ADD:
                    // The subscription is made before handleGroupAdd, for every group add
                    // regardless of who created it. An exception from subscribe skips the handler.
                    subscribeGroupAdd((GroupAddNotification) na);
                    handleGroupAdd((GroupAddNotification) na);
                    break;
                case GROUP:
                    // Plain group notifications change no subscriptions; only the add, delete,
                    // member and block cases do.
                    handleGroup((GroupNotification) na);
                    break;
                case GROUP_UPDATE:
                    handleGroupUpdate((GroupUpdateNotification) na);
                    break;
                case GROUP_METADATA_UPDATE:
                    handleGroupMetadata((GroupMetadataNotification) na);
                    break;
                case GROUP_INVITE_LINK:
                    handleGroupInviteLink((GroupInviteLinkNotification) na);
                    break;
                case GROUP_DELETE:
                    // Unsubscribing comes first, so handleGroupDelete runs after the group id has
                    // already been passed to unsubscribe.
                    unsubscribeGroupDelete((GroupDeleteNotification) na);
                    handleGroupDelete((GroupDeleteNotification) na);
                    break;
                case GROUP_MEMBER_ADD:
                    // subscribe is called only when the added member is the current user, but
                    // handleGroupMemberAdd runs for every member added.
                    subscribeGroupMemberAdd((GroupMemberAddNotification) na);
                    handleGroupMemberAdd((GroupMemberAddNotification) na);
                    break;
                case GROUP_MEMBER_GET:
                    handleGroupMemberGet((GroupMemberGetNotification) na);
                    break;
                case GROUP_MEMBER_DELETE:
                    // Removal of the current user unsubscribes from the group before the handler
                    // runs; removal of anyone else leaves subscriptions unchanged.
                    unsubscribeGroupMemberDelete((GroupMemberDeleteNotification) na);
                    handleGroupMemberDelete((GroupMemberDeleteNotification) na);
                    break;
                case GROUP_MEMBER_BLOCK:
                    // Blocking follows the same rule as removal: only the current user's own block
                    // unsubscribes.
                    unsubscribeGroupMemberBlocked((GroupMemberBlockedNotification) na);
                    handleGroupMemberBlocked((GroupMemberBlockedNotification) na);
                    break;
                case GROUP_ADMIN_ADD:
                    handleGroupAdminAdd((GroupAdminAddNotification) na);
                    break;
                case GROUP_ADMIN_DELETE:
                    handleGroupAdminDelete((GroupAdminDeleteNotification) na);
                    break;
                case GROUP_READ_ONLY_MEMBER_ADD:
                    handleGroupReadOnlyMemberAdd((GroupReadOnlyMemberAddNotification) na);
                    break;
                case GROUP_READ_ONLY_MEMBER_DELETE:
                    handleGroupReadOnlyMemberDelete((GroupReadOnlyMemberDeleteNotification) na);
                    break;
                case GROUP_UNBLOCK_USER:
                    handleGroupUnblockUser((GroupUnblockUserNotification) na);
                    break;

                case CHANNEL:
                    handleChannel((ChannelNotification) na);
                    break;
                case CHANNEL_ADD:
                    // Channel creation subscribes unconditionally, just as GROUP_ADD does for
                    // groups.
                    subscribeChannelAdd((ChannelAddNotification) na);
                    handleChannelAdd((ChannelAddNotification) na);
                    break;
                case CHANNEL_UPDATE:
                    handleChannelUpdate((ChannelUpdateNotification) na);
                    break;
                case CHANNEL_METADATA_UPDATE:
                    handleChannelMetadata((ChannelMetadataNotification) na);
                    break;
                case CHANNEL_DELETE:
                    // Channel deletion unsubscribes before handleChannelDelete runs.
                    unsubscribeChannelDelete((ChannelDeleteNotification) na);
                    handleChannelDelete((ChannelDeleteNotification) na);
                    break;
                case CHANNEL_FOLLOWER_ADD:
                    // Follower add and delete touch subscriptions only when the follower is the
                    // current user; the handlers run for every follower.
                    subscribeChannelFollowerAdd((ChannelFollowerAddNotification) na);
                    handleChannelFollowerAdd((ChannelFollowerAddNotification) na);
                    break;
                case CHANNEL_FOLLOWER_GET:
                    handleChannelFollowerGet((ChannelFollowerGetNotification) na);
                    break;
                case CHANNEL_FOLLOWER_DELETE:
                    unsubscribeChannelFollowerDelete((ChannelFollowerDeleteNotification) na);
                    handleChannelFollowerDelete((ChannelFollowerDeleteNotification) na);
                    break;
                case CHANNEL_ADMIN_ADD:
                    handleChannelAdminAdd((ChannelAdminAddNotification) na);
                    break;
                case CHANNEL_ADMIN_DELETE:
                    handleChannelAdminDelete((ChannelAdminDeleteNotification) na);
                    break;

                case CONTACT:
                    handleContact((ContactNotification) na);
                    break;
                case CONTACT_ADD:
                    handleContactAdd((ContactAddNotification) na);
                    break;
                case CONTACT_UPDATE:
                    handleContactUpdate((ContactUpdateNotification) na);
                    break;
                case CONTACT_DELETE:
                    handleContactDelete((ContactDeleteNotification) na);
                    break;
                case CONTACT_SYNC:
                    handleContactSync((ContactSyncNotification) na);
                    break;

                // MESSAGE_ADD and MESSAGE share one handler, so a notification of either type must
                // be a MessageNotification instance.
                case MESSAGE_ADD:
                case MESSAGE:
                    handleMessage((MessageNotification) na);
                    break;
                case MESSAGE_LIST:
                    handleMessageList((MessageListNotification) na);
                    break;
                case MESSAGE_UPDATE:
                    handleMessageUpdate((MessageUpdateNotification) na);
                    break;
                case MESSAGE_METADATA_UPDATE:
                    handleMessageMetadataUpdate((MessageMetadataUpdateNotification) na);
                    break;
                case MESSAGE_DELETE:
                    handleMessageDelete((MessageDeleteNotification) na);
                    break;
                case MESSAGE_VIEW:
                    handleMessageView((MessageViewNotification) na);
                    break;

                case BOT:
                    handleBot((BotNotification) na);
                    break;
                case BOT_START:
                    handleBotStart((BotStartNotification) na);
                    break;
                case BOT_STOP:
                    handleBotStop((BotStopNotification) na);
                    break;
                case BOT_ADD:
                    handleBotAdd((BotAddNotification) na);
                    break;
                case BOT_LIST:
                    handleBotList((BotListNotification) na);
                    break;
                case BOT_UPDATE:
                    handleBotUpdate((BotUpdateNotification) na);
                    break;
                // BOT_TOKEN_UPDATE goes to handleBotToken, which by default does nothing.
                case BOT_TOKEN_UPDATE:
                    handleBotToken((BotTokenNotification) na);
                    break;
                case BOT_DELETE:
                    handleBotDelete((BotDeleteNotification) na);
                    break;

                case CONVERSATION:
                    // Top-level CONVERSATION notifications change no subscriptions, unlike the
                    // conversation entries inside USER_METADATA.
                    handleConversation((ConversationNotification) na);
                    break;
                case CONFIG:
                    handleAppConfig((AppConfigNotification) na);
                    break;
                // Unknown types are logged, not thrown, so control still reaches the completion
                // step below.
                default:
                    log.error("unhandled notification type '{}', notification not processed.", na);
                    break;
            }
        } catch (Exception e) {
            // An exception stops the rest of the current case, so a failed subscribe skips its
            // handler and a failed first handler skips the second. The exception does not reach
            // the caller.
            log.error("error processing notification of type [{}]", na.getClass().getSimpleName(), e);
        }

        // Completion sits outside the try, so it runs after success, failure and unhandled types
        // alike. An exception from completeRequest itself is not caught here and propagates to the
        // caller of dispatch.
        if (requestId != null) {
            completeRequest(requestId, na);
        }
    }


    /**
     * Subscribes to the group id on every group add, with no check of who created the group.
     */
    private void subscribeGroupAdd(GroupAddNotification notification) {
        subscribe(notification.getGroupId());
    }

    /**
     * Unsubscribes from the deleted group's id on every group delete.
     */
    private void unsubscribeGroupDelete(GroupDeleteNotification notification) {
        unsubscribe(notification.getGroupId());
    }

    /**
     * Channel counterpart of subscribeGroupAdd, keyed by channel id and applied to every channel
     * add.
     */
    private void subscribeChannelAdd(ChannelAddNotification notification) {
        subscribe(notification.getChannelId());
    }

    /**
     * Channel counterpart of unsubscribeGroupDelete, keyed by channel id.
     */
    private void unsubscribeChannelDelete(ChannelDeleteNotification notification) {
        unsubscribe(notification.getChannelId());
    }

    /**
     * A null conversation list subscribes to nothing. Only entries whose type is GROUP or CHANNEL
     * are subscribed, by profile id; any other type, including a null type, is skipped. For
     * entries [GROUP g1, USER u1, CHANNEL c1] the calls are subscribe(g1) then subscribe(c1), and
     * an id that appears twice is passed twice. A null entry throws on getType, which dispatch
     * catches before handleUserMetadata runs.
     */
    private void subscribeUserMetadataGroups(UserMetadataNotification notification) {
        if (notification.getConversations() == null) {
            return;
        }
        for (ConversationNotification c : notification.getConversations()) {
            if (c.getType() != ProfileType.GROUP && c.getType() != ProfileType.CHANNEL) {
                continue;
            }
            subscribe(c.getProfileId());
        }
    }

    /**
     * Only the current user's own addition subscribes. With current user u1, an add for member u2
     * changes nothing, while an add for u1 subscribes to the group id. The comparison goes through
     * safeEquals.
     */
    private void subscribeGroupMemberAdd(GroupMemberAddNotification notification) {
        if (safeEquals(notification.getMemberId(), getCurrentUserId())) {
            subscribe(notification.getGroupId());
        }
    }

    /**
     * Uses the same member-id test as subscribeGroupMemberAdd but unsubscribes, so the current
     * user's removal from a group ends its subscription.
     */
    private void unsubscribeGroupMemberDelete(GroupMemberDeleteNotification notification) {
        if (safeEquals(notification.getMemberId(), getCurrentUserId())) {
            unsubscribe(notification.getGroupId());
        }
    }

    /**
     * Being blocked from a group is treated like removal: the current user's own block
     * unsubscribes from the group id.
     */
    private void unsubscribeGroupMemberBlocked(GroupMemberBlockedNotification notification) {
        if (safeEquals(notification.getMemberId(), getCurrentUserId())) {
            unsubscribe(notification.getGroupId());
        }
    }

    /**
     * Compares the follower id rather than a member id, and subscribes to the channel only when
     * the current user starts following it.
     */
    private void subscribeChannelFollowerAdd(ChannelFollowerAddNotification notification) {
        if (safeEquals(notification.getFollowerId(), getCurrentUserId())) {
            subscribe(notification.getChannelId());
        }
    }

    /**
     * Unsubscribes from the channel only when the removed follower is the current user.
     */
    private void unsubscribeChannelFollowerDelete(ChannelFollowerDeleteNotification notification) {
        if (safeEquals(notification.getFollowerId(), getCurrentUserId())) {
            unsubscribe(notification.getChannelId());
        }
    }

    /**
     * Receives top-level CONVERSATION notifications. The same class also appears as entries inside
     * user metadata, where those entries drive subscriptions instead.
     */
    protected abstract void handleConversation(ConversationNotification notification);

    /**
     * This method and handleBotDelete, handleBotList, handleBotToken and handleBotUpdate default
     * to doing nothing, so subclasses override only the ones they need. The other bot handlers are
     * abstract.
     */
    protected void handleBotAdd(BotAddNotification notification) {
    }

    protected void handleBotDelete(BotDeleteNotification notification) {
    }

    protected void handleBotList(BotListNotification notification) {
    }

    protected abstract void handleBot(BotNotification notification);

    protected abstract void handleBotStart(BotStartNotification notification);

    protected abstract void handleBotStop(BotStopNotification notification);

    protected void handleBotToken(BotTokenNotification notification) {
    }

    protected void handleBotUpdate(BotUpdateNotification notification) {
    }

    protected abstract void handleChannelAdd(ChannelAddNotification notification);

    protected abstract void handleChannelAdminAdd(ChannelAdminAddNotification notification);

    protected abstract void handleChannelAdminDelete(ChannelAdminDeleteNotification notification);

    protected abstract void handleChannelDelete(ChannelDeleteNotification notification);

    protected abstract void handleChannelFollowerAdd(ChannelFollowerAddNotification notification);

    protected abstract void handleChannelFollowerDelete(ChannelFollowerDeleteNotification notification);

    protected abstract void handleChannelFollowerGet(ChannelFollowerGetNotification notification);

    protected abstract void handleChannelMetadata(ChannelMetadataNotification notification);

    protected abstract void handleChannel(ChannelNotification notification);

    protected abstract void handleChannelUpdate(ChannelUpdateNotification notification);

    protected abstract void handleAppConfig(AppConfigNotification notification);

    protected abstract void handleContactAdd(ContactAddNotification notification);

    protected abstract void handleContactDelete(ContactDeleteNotification notification);

    protected abstract void handleContact(ContactNotification notification);

    protected abstract void handleContactSync(ContactSyncNotification notification);

    protected abstract void handleContactUpdate(ContactUpdateNotification notification);

    protected abstract void handleGroupAdd(GroupAddNotification notification);

    protected abstract void handleGroupAdminAdd(GroupAdminAddNotification notification);

    protected abstract void handleGroupAdminDelete(GroupAdminDeleteNotification notification);

    protected abstract void handleGroupDelete(GroupDeleteNotification notification);

    protected abstract void handleGroupInviteLink(GroupInviteLinkNotification notification);

    protected abstract void handleGroupMemberAdd(GroupMemberAddNotification notification);

    protected abstract void handleGroupMemberBlocked(GroupMemberBlockedNotification notification);

    protected abstract void handleGroupMemberDelete(GroupMemberDeleteNotification notification);

    protected abstract void handleGroupMemberGet(GroupMemberGetNotification notification);

    protected abstract void handleGroupMetadata(GroupMetadataNotification notification);

    protected abstract void handleGroup(GroupNotification notification);

    protected abstract void handleGroupReadOnlyMemberAdd(GroupReadOnlyMemberAddNotification notification);

    protected abstract void handleGroupReadOnlyMemberDelete(GroupReadOnlyMemberDeleteNotification notification);

    protected abstract void handleGroupUnblockUser(GroupUnblockUserNotification notification);

    protected abstract void handleGroupUpdate(GroupUpdateNotification notification);

    protected abstract void handleMessageDelete(MessageDeleteNotification notification);

    protected abstract void handleMessageList(MessageListNotification notification);

    protected abstract void handleMessageMetadataUpdate(MessageMetadataUpdateNotification notification);

    protected abstract void handleMessage(MessageNotification notification);

    protected abstract void handleMessageUpdate(MessageUpdateNotification notification);

    protected abstract void handleMessageView(MessageViewNotification notification);

    protected abstract void handleUserConversationRequest(UserConversationRequestNotification notification);

    protected abstract void handleUserConversationRequestReject(UserConversationRequestRejectNotification notification);

    protected abstract void handleUserNearbyBlocked(UserNearbyBlockedNotification notification);

    protected abstract void handleUserNearby(UserNearbyNotification notification);

    protected abstract void handlePrivateMessageConversationClear(PrivateMessageConversationClearNotification notification);

    protected abstract void handlePrivateMessageConversationDelete(PrivateMessageConversationDeleteNotification notification);

    protected abstract void handleProfileAvatarAdd(ProfileAvatarAddNotification notification);

    protected abstract void handleProfileAvatarDelete(ProfileAvatarDeleteNotification notification);

    protected abstract void handleUserBlocked(UserBlockedNotification notification);

    /**
     * Called from both USER_DELETE and USER_DELETE_REQUEST, so it may receive an object whose type
     * is USER_DELETE_REQUEST.
     */
    protected abstract void handleUserDelete(UserDeleteNotification notification);

    protected abstract void handleUserDeleteRequest(UserDeleteRequestNotification notification);

    /**
     * Runs after subscribeUserMetadataGroups has processed the same notification's group and
     * channel entries.
     */
    protected abstract void handleUserMetadata(UserMetadataNotification notification);

    protected abstract void handleUser(UserNotification notification);

    protected abstract void handleUserPresenceUpdate(UserPresenceUpdateNotification notification);

    protected abstract void handleUserSessionGet(UserSessionGetNotification notification);

    protected abstract void handleUserSessionTerminate(UserSessionTerminateNotification notification);

    protected abstract void handleUserTyping(UserTypingNotification notification);

    protected abstract void handleUserUnblocked(UserUnblockedNotification notification);

    protected abstract void handleUserUpdate(UserUpdateNotification notification);

    /**
     * Called at most once per dispatch, only for notifications with a request id, after the
     * handler has finished or failed. It receives the notification object that was handled.
     */
    protected abstract void completeRequest(String requestId, NotificationAbstract notification);

    /**
     * Despite the parameter name, it receives channel ids and conversation profile ids as well as
     * group ids, and it is always called before the matching handler.
     */
    protected abstract void subscribe(String groupId);

    /**
     * Receives group and channel ids, before the delete, member delete, block or follower delete
     * handler runs.
     */
    protected abstract void unsubscribe(String groupId);

    /**
     * Consulted on each group member, group block and channel follower notification to decide
     * whether the change concerns the current user.
     */
    protected abstract String getCurrentUserId();
}
