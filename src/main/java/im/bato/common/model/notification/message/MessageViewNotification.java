package im.bato.common.model.notification.message;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Says a conversation was read up to its latest message. profileId is the conversation: the
 * other user for a private chat, otherwise the group or channel.
 */
public class MessageViewNotification extends NotificationAbstract {
    private String profileId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.MESSAGE_VIEW;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
