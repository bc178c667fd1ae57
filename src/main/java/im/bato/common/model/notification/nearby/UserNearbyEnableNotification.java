/*
 * Signals USER_NEARBY_ENABLE with no fields of its own, so the type alone carries the meaning.
 */
package im.bato.common.model.notification.nearby;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class UserNearbyEnableNotification extends NotificationAbstract {
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_NEARBY_ENABLE;
    }
}
