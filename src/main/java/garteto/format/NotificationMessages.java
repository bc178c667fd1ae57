/*
 * Builds the text for system notification messages: members joining or leaving, group and channel
 * renames and creations, accepted conversation requests and contacts joining. The type is parsed
 * from the message body, which also carries comma-separated fields that are read by index. The
 * overload taking to wraps names in links that StringUtils builds for that target, while the other
 * uses plain display names from AppUtils. Profiles come from the static ProfileService given to
 * setUserCache, which must be called before any message that names a user.
 */
package garteto.format;

import android.content.res.Resources;

import im.bato.R;
import im.bato.common.model.notification.NotificationType;
import garteto.model.ProfileModel;
import garteto.model3.Message;
import garteto.profile.ProfileService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationMessages {
    private static final Logger logger = LoggerFactory.getLogger(NotificationMessages.class);
    /**
     * Shared by every static method. It stays null until setUserCache runs, and each profile
     * lookup dereferences it.
     */
    private static ProfileService userCache;

    private NotificationMessages() {
    }

    public static void setUserCache(final ProfileService userCache) {
        NotificationMessages.userCache = userCache;
    }

    /**
     * Dispatches on the type parsed from the body to the link-building helpers and passes to along
     * for the links. A body with no recognised type, or a type outside the eight handled cases, is
     * logged and rejected with UnsupportedOperationException.
     */
    public static String getNotificationMessage(final Resources resources, final String to, final Message notify, final String fromUserId) {
        NotificationType type = NotificationType.getNotificationType(notify.body);
        if (type == null) {
            logger.warn("can't detect notification type to draw notification message");
            throw new UnsupportedOperationException();
        }

        switch (type) {
            case USER_CONVERSATION_REQUEST_ACCEPT:
                return buildRequestAcceptedMessage(resources, notify, fromUserId);

            case GROUP_MEMBER_ADD:
                return getGroupMemberAddedMessage(resources, to, notify);

            case GROUP_UPDATE:
                return getGroupNameChangedMessage(resources, to, notify);

            case CHANNEL_UPDATE:
                return getChannelNameChangedMessage(resources, to, notify);

            case GROUP_ADD:
                return getGroupCreatedMessage(resources, to, notify);

            case CHANNEL_ADD:
                return getChannelCreatedMessage(resources);

            case GROUP_MEMBER_DELETE:
                return getMemberDeletedMessage(resources, to, notify);

            case CONTACT_JOINED:
                return getContactJoinedMessage(resources, notify);

            default:
                logger.warn("unhandled notification type[{}] to draw notification", type);
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Same dispatch as the other overload, but every helper returns plain names instead of links.
     * currentUserId decides which side of an accepted request the text is written from.
     */
    public static String getNotificationMessage(Resources resources, final Message notify, final String currentUserId) {
        final NotificationType type = NotificationType.getNotificationType(notify.body);
        if (type == null) {
            logger.warn("can't detect notification type to draw notification message");
            throw new UnsupportedOperationException();
        }

        switch (type) {
            case USER_CONVERSATION_REQUEST_ACCEPT:
                return getRequestAcceptedMessage(resources, notify, currentUserId);

            case GROUP_MEMBER_ADD:
                return getGroupMemberAddedMessage(resources, notify);

            case GROUP_UPDATE:
                return getGroupNameChangedMessage(resources, notify);

            case CHANNEL_UPDATE:
                return getChannelNameChangedMessage(resources, notify);

            case GROUP_ADD:
                return getGroupCreatedMessage(resources, notify);

            case CHANNEL_ADD:
                return getChannelCreatedMessage2(resources);

            case GROUP_MEMBER_DELETE:
                return getMemberDeletedMessage(resources, notify);

            case CONTACT_JOINED:
                return getContactJoinedMessage2(resources, notify);

            default:
                logger.warn("unhandled notification type[{}] to draw notification", type);
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The other party is the receiver when from sent the message, and the sender otherwise. With
     * senderId a, receiverId b and from a, b's profile fills you_accepted_request_of. With from b,
     * a's profile fills your_request_accepted_by.
     */
    private static String buildRequestAcceptedMessage(final Resources resources, final Message notify, final String from) {
        final String id = notify.senderId.equals(from) ? notify.receiverId : notify.senderId;
        final ProfileModel profile = userCache.getProfile(id);
        return resources.getString(notify.senderId.equals(from) ?
                R.string.you_accepted_request_of :
                R.string.your_request_accepted_by, AppUtils.getDisplayName(resources, profile));
    }

    /**
     * Picks the party and the string the same way as buildRequestAcceptedMessage, and is the
     * version the plain-text dispatch calls.
     */
    public static String getRequestAcceptedMessage(final Resources resources, final Message notify, final String from) {
        final String id = notify.senderId.equals(from) ? notify.receiverId : notify.senderId;
        final ProfileModel userCompat = userCache.getProfile(id);
        return resources.getString(notify.senderId.equals(from) ?
                R.string.you_accepted_request_of :
                R.string.your_request_accepted_by, AppUtils.getDisplayName(resources, userCompat));
    }

    /**
     * The body must hold at least two comma-separated fields, and field 1 is the added user's id.
     * When it equals the sender, the sender joined alone and is shown as one link. Otherwise both
     * the adder and the added user are named.
     */
    public static String getGroupMemberAddedMessage(final Resources resources, final String to, final Message notify) {
        final String targetId = notify.body.split(",")[1];
        if (targetId.equals(notify.senderId)) {
            return resources.getString(R.string.x_joined_to_the_group,
                    StringUtils.buildProfileLink(resources, to, userCache.getProfile(notify.senderId)));
        } else {
            final ProfileModel target = userCache.getProfile(targetId);
            final ProfileModel source = userCache.getProfile(notify.senderId);
            // When the cache returns null for a profile, that profile skips the link and goes
            // through AppUtils.getDisplayName instead, for both the adder and the added user.
            return resources.getString(R.string.x_added_y_to_the_group,
                    source == null ? AppUtils.getDisplayName(resources, source) : StringUtils.buildProfileLink(resources, to, source),
                    target == null ? AppUtils.getDisplayName(resources, target) : StringUtils.buildProfileLink(resources, to, target));
        }
    }

    /**
     * Plain-text version: field 1 equal to the sender means a self-join. Otherwise the adder and
     * the added user are named, in that order.
     */
    public static String getGroupMemberAddedMessage(Resources resources, Message notify) {
        final String targetId = notify.body.split(",")[1];
        if (targetId.equals(notify.senderId)) {
            return resources.getString(R.string.x_joined_to_the_group,
                    AppUtils.getDisplayName(resources, userCache.getProfile(notify.senderId)));
        } else {
            final ProfileModel source = userCache.getProfile(notify.senderId);
            final ProfileModel target = userCache.getProfile(targetId);
            return resources.getString(R.string.x_added_y_to_the_group, AppUtils.getDisplayName(resources, source),
                    AppUtils.getDisplayName(resources, target));
        }
    }

    /**
     * Field 1 is the old name and field 2 the new one, each wrapped in a link for to. A body with
     * fewer than three fields gives an empty string instead of a message.
     */
    private static String getGroupNameChangedMessage(final Resources resources, final String to, final Message notify) {
        final String[] result = notify.body.split(",");
        if (result.length < 3) return "";
        return resources.getString(R.string.group_name_is_changed, StringUtils.buildLink(to, result[1]), StringUtils.buildLink(to, result[2]));
    }

    /**
     * Same three-field rule as above, with the names inserted unchanged.
     */
    private static String getGroupNameChangedMessage(Resources resources, Message notify) {
        final String[] result = notify.body.split(",");
        if (result.length < 3) return "";
        return resources.getString(R.string.group_name_is_changed, result[1], result[2]);
    }

    /**
     * Channel rename with links: the old name comes from field 1 and the new name from field 2.
     * With fewer than three fields the result is empty.
     */
    private static String getChannelNameChangedMessage(final Resources resources, final String to, final Message notify) {
        final String[] result = notify.body.split(",");
        if (result.length < 3) return "";

        String newName = result[2];
        newName = StringUtils.buildLink(to, newName);

        String oldName = StringUtils.buildLink(to, result[1]);

        return resources.getString(R.string.channel_name_is_changed, oldName, newName);
    }

    /**
     * Plain-text channel rename with the same field layout and the same empty result for short
     * bodies.
     */
    private static String getChannelNameChangedMessage(final Resources resources, final Message notify) {
        final String[] result = notify.body.split(",");
        if (result.length < 3) return "";

        String newName = result[2];
        String oldName = result[1];

        return resources.getString(R.string.channel_name_is_changed, oldName, newName);
    }

    /**
     * The creator is the message sender, shown as a profile link for to.
     */
    private static String getGroupCreatedMessage(final Resources resources, final String to, final Message notify) {
        final String senderName = StringUtils.buildProfileLink(resources, to, userCache.getProfile(notify.senderId));
        return resources.getString(R.string.this_group_created_by_x, senderName);
    }

    private static String getGroupCreatedMessage(Resources resources, Message notify) {
        final String senderName = AppUtils.getDisplayName(resources, userCache.getProfile(notify.senderId));
        return resources.getString(R.string.this_group_created_by_x, senderName);
    }

    /**
     * Needs no profile lookup, so it works even before setUserCache has been called.
     */
    private static String getChannelCreatedMessage(Resources resources) {
        return resources.getString(R.string.this_channel_created);
    }

    private static String getChannelCreatedMessage2(Resources resources) {
        return resources.getString(R.string.this_channel_created);
    }

    /**
     * Field 1 is the removed user's id. If it matches the sender, the sender left; otherwise the
     * sender removed someone else, and the removed user's link falls back to a display name when
     * the lookup returns null.
     */
    private static String getMemberDeletedMessage(final Resources resources, final String to, final Message notify) {
        final String targetId = notify.body.split(",")[1];
        if (targetId.equals(notify.senderId)) {
            return resources.getString(R.string.x_left_from_the_group,
                    StringUtils.buildProfileLink(resources, to, userCache.getProfile(notify.senderId)));
        } else {
            final ProfileModel target = userCache.getProfile(targetId);
            return resources.getString(R.string.x_deleted_y_from_the_group,
                    StringUtils.buildProfileLink(resources, to, userCache.getProfile(notify.senderId)),
                    target == null ? AppUtils.getDisplayName(resources, target) : StringUtils.buildProfileLink(resources, to, target));
        }
    }

    /**
     * Plain names with the same field rule: a self-removal reads as leaving, otherwise the sender
     * is named as the one who removed the target.
     */
    private static String getMemberDeletedMessage(Resources resources, Message notify) {
        final String targetId = notify.body.split(",")[1];
        if (targetId.equals(notify.senderId)) {
            return resources.getString(R.string.x_left_from_the_group,
                    AppUtils.getDisplayName(resources, userCache.getProfile(notify.senderId)));
        } else {
            final ProfileModel source = userCache.getProfile(notify.senderId);
            final ProfileModel target = userCache.getProfile(targetId);
            return resources.getString(R.string.x_deleted_y_from_the_group, AppUtils.getDisplayName(resources, source),
                    AppUtils.getDisplayName(resources, target));
        }
    }

    /**
     * The contact who joined is the message sender, and no body fields are read.
     */
    private static String getContactJoinedMessage(final Resources resources, final Message notify) {
        return resources.getString(R.string.contact_joined, AppUtils.getDisplayName(resources, userCache.getProfile(notify.senderId)));
    }

    private static String getContactJoinedMessage2(Resources resources, Message notify) {
        return resources.getString(R.string.contact_joined, AppUtils.getDisplayName(resources, userCache.getProfile(notify.senderId)));
    }
}
