/*
 * Carries the id of an unblocked user, with the USER_UNBLOCK type.
 */
package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Only the implicit no-argument constructor exists, so unblockedUserId stays null until
 * setUnblockedUserId is called.
 */
public class UserUnblockedNotification extends NotificationAbstract {
    private String unblockedUserId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_UNBLOCK;
    }

    public String getUnblockedUserId() {
        return unblockedUserId;
    }

    public void setUnblockedUserId(String unblockedUserId) {
        this.unblockedUserId = unblockedUserId;
    }
}
