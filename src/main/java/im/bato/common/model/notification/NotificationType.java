/*
 * Maps the five-character prefix of a raw notification string to an enum constant that carries
 * that code, a qos value and the class its body belongs to. Callers pass a raw string to
 * getNotificationType, which cuts off the first five characters and resolves them through
 * getByCode by scanning all constants. clearNotificationCode removes the same five characters and
 * leaves the body. The constants hold no mutable state, so a resolved type can be shared freely.
 * getResponseClass and getQos then supply the body class and the qos value for that type.
 */
package im.bato.common.model.notification;

import im.bato.common.model.notification.auth.LoginTokenNotification;
import im.bato.common.model.notification.auth.SaltNotification;
import im.bato.common.model.notification.auth.TokenNotification;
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
import im.bato.common.model.notification.file.FileUploadNotification;
import im.bato.common.model.notification.group.GroupAddNotification;
import im.bato.common.model.notification.group.GroupAdminAddNotification;
import im.bato.common.model.notification.group.GroupAdminDeleteNotification;
import im.bato.common.model.notification.group.GroupConversationClearNotification;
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
import im.bato.common.model.notification.nearby.UserNearbyDisableNotification;
import im.bato.common.model.notification.nearby.UserNearbyEnableNotification;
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

/**
 * Notification types
 * Notification = CODE(5characters) + body
 */
public enum NotificationType {
    //Auth
    SALT("00010", 1, SaltNotification.class),
    TOKEN("00011", 1, TokenNotification.class),
    LOGIN_TOKEN("00012", 1, LoginTokenNotification.class),

    //Config
    CONFIG("00020", 1, AppConfigNotification.class),

    //File
    FILE_UPLOAD("00030", 1, FileUploadNotification.class),

    //Profile
    PROFILE_AVATAR_ADD("00151", 1, ProfileAvatarAddNotification.class),
    PROFILE_AVATAR_DELETE("00152", 1, ProfileAvatarDeleteNotification.class),

    //PM
    PRIVATE_MESSAGE_CONVERSATION_DELETE("00162", 1, PrivateMessageConversationDeleteNotification.class),
    PRIVATE_MESSAGE_CONVERSATION_CLEAR("00163", 1, PrivateMessageConversationClearNotification.class),

    //User
    USER("00210", 1, UserNotification.class),
    USER_UPDATE("00220", 1, UserUpdateNotification.class),
    USER_PRESENCE_UPDATE("00221", 1, UserPresenceUpdateNotification.class),
    USER_DELETE("00230", 1, UserDeleteNotification.class),
    USER_DELETE_REQUEST("00231", 1, UserDeleteRequestNotification.class),
    /**
     * Within the User section, only USER_METADATA and USER_TYPING use qos 0; every other user
     * constant uses 1.
     */
    USER_METADATA("00251", 0, UserMetadataNotification.class),
    USER_UNBLOCK("00257", 1, UserUnblockedNotification.class),
    USER_BLOCK("00258", 1, UserBlockedNotification.class),
    USER_TYPING("00267", 0, UserTypingNotification.class),

    //NEARBY
    USER_NEARBY("00280", 0, UserNearbyNotification.class),
    /**
     * Every constant from 00280 through 00288 uses qos 0, including the session get and terminate
     * entries declared in this section.
     */
    USER_CONVERSATION_REQUEST("00281", 0, UserConversationRequestNotification.class),
    /**
     * An accepted conversation request reuses MessageNotification, so its body is handled with the
     * same class as MESSAGE_ADD and MESSAGE.
     */
    USER_CONVERSATION_REQUEST_ACCEPT("00282", 0, MessageNotification.class),
    USER_CONVERSATION_REQUEST_REJECT("00283", 0, UserConversationRequestRejectNotification.class),
    USER_SESSION_GET("00284", 0, UserSessionGetNotification.class),
    USER_SESSION_TERMINATE("00285", 0, UserSessionTerminateNotification.class),
    USER_NEARBY_BLOCK("00286", 0, UserNearbyBlockedNotification.class),
    USER_NEARBY_ENABLE("00287", 0, UserNearbyEnableNotification.class),
    USER_NEARBY_DISABLE("00288", 0, UserNearbyDisableNotification.class),

    //Group
    GROUP_ADD("00300", 1, GroupAddNotification.class),
    GROUP("00310", 1, GroupNotification.class),
    GROUP_UPDATE("00320", 1, GroupUpdateNotification.class),
    GROUP_METADATA_UPDATE("00321", 1, GroupMetadataNotification.class),
    GROUP_INVITE_LINK("00322", 1, GroupInviteLinkNotification.class),
    GROUP_DELETE("00330", 1, GroupDeleteNotification.class),

    GROUP_MEMBER_ADD("00351", 1, GroupMemberAddNotification.class),
    /**
     * Code 00390 is declared between 00351 and 00352. Declaration order does not affect lookup,
     * because getByCode matches on the code string and every code in this enum is distinct.
     */
    GROUP_MEMBER_GET("00390", 1, GroupMemberGetNotification.class),
    GROUP_MEMBER_DELETE("00352", 1, GroupMemberDeleteNotification.class),
    GROUP_ADMIN_ADD("00353", 1, GroupAdminAddNotification.class),
    GROUP_ADMIN_DELETE("00354", 1, GroupAdminDeleteNotification.class),
    GROUP_READ_ONLY_MEMBER_ADD("00355", 1, GroupReadOnlyMemberAddNotification.class),
    GROUP_READ_ONLY_MEMBER_DELETE("00356", 1, GroupReadOnlyMemberDeleteNotification.class),
    GROUP_UNBLOCK_USER("00357", 1, GroupUnblockUserNotification.class),
    GROUP_MEMBER_BLOCK("00358", 1, GroupMemberBlockedNotification.class),

    GROUP_CONVERSATION_CLEAR("00360", 1, GroupConversationClearNotification.class),

    //Channel
    CHANNEL_ADD("00400", 1, ChannelAddNotification.class),
    CHANNEL("00410", 1, ChannelNotification.class),
    CHANNEL_UPDATE("00420", 1, ChannelUpdateNotification.class),
    CHANNEL_METADATA_UPDATE("00421", 1, ChannelMetadataNotification.class),
    CHANNEL_DELETE("00430", 1, ChannelDeleteNotification.class),
    CHANNEL_FOLLOWER_ADD("00451", 1, ChannelFollowerAddNotification.class),
    /**
     * As with GROUP_MEMBER_GET, code 00490 sits out of numeric order, and lookup still finds it by
     * exact string match.
     */
    CHANNEL_FOLLOWER_GET("00490", 1, ChannelFollowerGetNotification.class),
    CHANNEL_FOLLOWER_DELETE("00452", 1, ChannelFollowerDeleteNotification.class),
    CHANNEL_ADMIN_ADD("00453", 1, ChannelAdminAddNotification.class),
    CHANNEL_ADMIN_DELETE("00454", 1, ChannelAdminDeleteNotification.class),


    //Contact
    CONTACT_ADD("00500", 1, ContactAddNotification.class),
    CONTACT("00510", 1, ContactNotification.class),
    CONTACT_UPDATE("00520", 1, ContactUpdateNotification.class),
    CONTACT_DELETE("00530", 1, ContactDeleteNotification.class),
    CONTACT_SYNC("00540", 1, ContactSyncNotification.class),
    /**
     * A joined-contact notice shares ContactAddNotification with CONTACT_ADD, so only the code
     * tells the two apart.
     */
    CONTACT_JOINED("00590", 1, ContactAddNotification.class),

    //Message
    MESSAGE_ADD("00600", 1, MessageNotification.class),
    /**
     * MESSAGE_ADD, MESSAGE and USER_CONVERSATION_REQUEST_ACCEPT all resolve to
     * MessageNotification.
     */
    MESSAGE("00610", 1, MessageNotification.class),
    MESSAGE_LIST("00611", 1, MessageListNotification.class),
    MESSAGE_UPDATE("00620", 1, MessageUpdateNotification.class),
    MESSAGE_METADATA_UPDATE("00621", 1, MessageMetadataUpdateNotification.class),
    MESSAGE_DELETE("00630", 1, MessageDeleteNotification.class),
    MESSAGE_VIEW("00652", 1, MessageViewNotification.class),

    //Bot
    BOT_ADD("00700", 1, BotAddNotification.class),
    BOT("00710", 1, BotNotification.class),
    BOT_LIST("00711", 1, BotListNotification.class),
    BOT_UPDATE("00720", 1, BotUpdateNotification.class),
    BOT_START("00721", 1, BotStartNotification.class),
    BOT_STOP("00722", 1, BotStopNotification.class),
    BOT_TOKEN_UPDATE("00723", 1, BotTokenNotification.class),
    BOT_DELETE("00730", 1, BotDeleteNotification.class),

    //Conversation
    CONVERSATION("00800", 1, ConversationNotification.class),
    /**
     * This semicolon ends the constant list; the static field, instance fields and methods of the
     * enum follow it.
     */
    ;
    /**
     * Every code declared above has exactly five characters, and both parsing methods slice at
     * this length. A new constant whose code is not five characters long could never be matched by
     * getNotificationType.
     */
    private static final int length = 5;

    /**
     * The code is the exact prefix that getByCode compares against with String.equals, so matching
     * is case- and character-exact.
     */
    private final String code;
    /**
     * The qos value is stored as given; the constants here use only 0 or 1.
     */
    private final int qos;
    /**
     * The class must extend NotificationAbstract. Different constants may point to the same class,
     * so the class alone does not identify the type.
     */
    private final Class<? extends NotificationAbstract> responseClass;

    /**
     * Enum constructors are implicitly private, so the set of types is fixed to the constants
     * declared above.
     */
    NotificationType(final String code, final int qos, final Class<? extends NotificationAbstract> responseClass) {
        this.code = code;
        this.qos = qos;
        this.responseClass = responseClass;
    }

    /**
     * Performs a linear scan over values() and returns the constant whose code equals the
     * argument. Because the codes are distinct, the first match is the only match. A null argument
     * or an unknown code returns null rather than throwing. For example, "00610" gives MESSAGE,
     * while "0061" or "99999" gives null.
     */
    public static NotificationType getByCode(String code) {
        if (code == null) {
            return null;
        }
        // values() returns a fresh array on each call, so every lookup costs one array copy plus
        // up to one comparison per constant.
        for (NotificationType type : values()) {
            if (code.equals(type.getCode())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Resolves the type from the leading five characters of a whole notification. For example,
     * "00610" followed by a body gives the prefix "00610" and therefore MESSAGE. The method
     * returns null for null input, for input shorter than five characters and for an unrecognised
     * prefix, so callers must check the result before using it.
     */
    public static NotificationType getNotificationType(String notification) {
        if (notification == null || notification.length() < length) {
            return null;
        }
        // Any characters after the prefix are ignored here; the body is not inspected or
        // validated.
        final String code = notification.substring(0, length);
        return getByCode(code);
    }

    /**
     * Returns everything after the five-character prefix, for example "00600abc" gives "abc".
     * Unlike getNotificationType, it throws IllegalArgumentException for null or short input
     * instead of returning null. It also never checks that the prefix is a known code, so it
     * should normally be called only after getNotificationType has returned a non-null type. Input
     * of exactly five characters yields an empty body.
     */
    public static String clearNotificationCode(String notification) {
        if (notification == null || notification.length() < length) {
            throw new IllegalArgumentException("invalid notification, too small");
        }
        return notification.substring(length);
    }

    /**
     * Gives the class that the stripped body belongs to, which pairs with clearNotificationCode
     * once the type is known.
     */
    public Class<? extends NotificationAbstract> getResponseClass() {
        return this.responseClass;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the fixed qos value from the constant, 0 or 1 for every type declared here.
     */
    public int getQos() {
        return this.qos;
    }


}
