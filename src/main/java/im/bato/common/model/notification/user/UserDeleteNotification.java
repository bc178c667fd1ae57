/*
 * Carries the id of a deleted user, with the USER_DELETE type.
 */
package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Only the implicit no-argument constructor exists, so userId stays null until setUserId is
 * called.
 */
public class UserDeleteNotification extends NotificationAbstract {
    private String userId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_DELETE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
