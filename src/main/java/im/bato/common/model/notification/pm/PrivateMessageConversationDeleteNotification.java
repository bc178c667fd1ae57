/*
 * Carries the profile id of a private conversation being deleted, with the
 * PRIVATE_MESSAGE_CONVERSATION_DELETE type.
 */
package im.bato.common.model.notification.pm;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class PrivateMessageConversationDeleteNotification extends NotificationAbstract {
    private String profileId;

    /**
     * Leaves profileId null, so the object can be built empty and filled later through
     * setProfileId.
     */
    public PrivateMessageConversationDeleteNotification() {
    }

    public PrivateMessageConversationDeleteNotification(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.PRIVATE_MESSAGE_CONVERSATION_DELETE;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
