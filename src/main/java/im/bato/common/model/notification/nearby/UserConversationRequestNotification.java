package im.bato.common.model.notification.nearby;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * A request to start a conversation, sent from one nearby user to another. id names the request
 * for accept and reject. The receiver gets it pushed with nearbyUser describing the sender and no
 * requestId; the sender's own copy carries the requestId and may leave nearbyUser null.
 */
public class UserConversationRequestNotification extends NotificationAbstract {
    private String id;
    private UserNearbyNotification.NearbyUser nearbyUser;
    /**
     * The text the sender wrote with the request; may be null or empty.
     */
    private String message;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_CONVERSATION_REQUEST;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserNearbyNotification.NearbyUser getNearbyUser() {
        return nearbyUser;
    }

    public void setNearbyUser(UserNearbyNotification.NearbyUser nearbyUser) {
        this.nearbyUser = nearbyUser;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
