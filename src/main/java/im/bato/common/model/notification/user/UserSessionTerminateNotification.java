package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Names the terminated session by id only; it is null until set.
 */
public class UserSessionTerminateNotification extends NotificationAbstract {
    private String sessionId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_SESSION_TERMINATE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
