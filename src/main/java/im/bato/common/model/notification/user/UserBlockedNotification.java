/*
 * Carries the id of a blocked user, with the USER_BLOCK type.
 */
package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Only the implicit no-argument constructor exists, so blockedUserId stays null until
 * setBlockedUserId is called.
 */
public class UserBlockedNotification extends NotificationAbstract {
    private String blockedUserId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_BLOCK;
    }

    public String getBlockedUserId() {
        return blockedUserId;
    }

    public void setBlockedUserId(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }
}
