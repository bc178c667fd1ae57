/*
 * Carries the nearbyId of a conversation request being rejected, with the
 * USER_CONVERSATION_REQUEST_REJECT type.
 */
package im.bato.common.model.notification.nearby;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class UserConversationRequestRejectNotification extends NotificationAbstract {
    private String nearbyId;

    /**
     * Leaves nearbyId null until setNearbyId is called, so the object can be built empty and
     * filled in later.
     */
    public UserConversationRequestRejectNotification() {
    }

    public UserConversationRequestRejectNotification(String nearbyId) {
        this.nearbyId = nearbyId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_CONVERSATION_REQUEST_REJECT;
    }

    public String getNearbyId() {
        return nearbyId;
    }

    public void setNearbyId(String nearbyId) {
        this.nearbyId = nearbyId;
    }
}
