/*
 * Signals USER_NEARBY_DISABLE with no fields of its own, so the type alone carries the meaning.
 */
package im.bato.common.model.notification.nearby;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class UserNearbyDisableNotification extends NotificationAbstract {
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_NEARBY_DISABLE;
    }
}
