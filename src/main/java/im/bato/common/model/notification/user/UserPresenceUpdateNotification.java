package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Says when a user was last seen; a lastSeen of -1 means the user is online now.
 */
public class UserPresenceUpdateNotification extends NotificationAbstract {
    private String userId;
    private long lastSeen;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_PRESENCE_UPDATE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }
}
