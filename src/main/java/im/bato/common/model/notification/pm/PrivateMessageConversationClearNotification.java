/*
 * Carries the profile id of a private conversation being cleared, with the
 * PRIVATE_MESSAGE_CONVERSATION_CLEAR type.
 */
package im.bato.common.model.notification.pm;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class PrivateMessageConversationClearNotification extends NotificationAbstract {
    private String profileId;

    /**
     * Leaves profileId null, so the object can be built empty and filled later through
     * setProfileId.
     */
    public PrivateMessageConversationClearNotification() {
    }

    public PrivateMessageConversationClearNotification(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.PRIVATE_MESSAGE_CONVERSATION_CLEAR;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
