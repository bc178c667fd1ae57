/*
 * Carries one blocked user id, with the USER_NEARBY_BLOCK type.
 */
package im.bato.common.model.notification.nearby;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Only the implicit no-argument constructor exists, so blockedNearbyUserId stays null until
 * setBlockedNearbyUserId runs.
 */
public class UserNearbyBlockedNotification extends NotificationAbstract {
    private String blockedNearbyUserId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_NEARBY_BLOCK;
    }

    public String getBlockedNearbyUserId() {
        return blockedNearbyUserId;
    }

    public void setBlockedNearbyUserId(String blockedUserId) {
        this.blockedNearbyUserId = blockedUserId;
    }
}
