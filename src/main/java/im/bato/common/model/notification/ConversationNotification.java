/*
 * Notification about one conversation, identified by profileId, carrying its profile type, last
 * message and unread count, and reporting itself as CONVERSATION. The constructors build partial
 * forms: just the id, the id plus an unread count, or all four values. Fields that are left out
 * stay null, or zero for the count.
 */
package im.bato.common.model.notification;

import im.bato.common.model.ProfileType;
import im.bato.common.model.notification.message.MessageNotification;

public class ConversationNotification extends NotificationAbstract {

    private String              profileId;
    private ProfileType         type;
    private MessageNotification lastMessage;
    /**
     * Kept as a long. Constructors that take no count leave it at 0, which looks the same as a
     * real count of zero.
     */
    private long                unreadMessageCount;

    /**
     * Leaves every field unset, so values must come through the setters.
     */
    public ConversationNotification() {
    }

    public ConversationNotification(String profileId,
                                    ProfileType type,
                                    MessageNotification lastMessage,
                                    long unreadMessageCount) {
        this.profileId = profileId;
        this.type = type;
        this.lastMessage = lastMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Sets only the id: type and lastMessage stay null and the count stays 0.
     */
    public ConversationNotification(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Sets the id and the count but leaves type and lastMessage null.
     */
    public ConversationNotification(String profileId, long unreadMessageCount) {
        this.profileId = profileId;
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CONVERSATION;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public ProfileType getType() {
        return type;
    }

    public void setType(ProfileType type) {
        this.type = type;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(long unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageNotification getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageNotification lastMessage) {
        this.lastMessage = lastMessage;
    }
}
