package im.bato.common.model.notification.message;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Names deleted messages of one conversation. profileId is the conversation: the other user
 * for a private chat, otherwise the group or channel. The id list starts empty, not null.
 */
public class MessageDeleteNotification extends NotificationAbstract {
    private String profileId;
    private List<String> messageIds = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.MESSAGE_DELETE;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
