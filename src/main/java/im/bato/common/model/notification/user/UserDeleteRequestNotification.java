/*
 * Carries a deleteTokenId, with the USER_DELETE_REQUEST type.
 */
package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Only the implicit no-argument constructor exists, so deleteTokenId stays null until
 * setDeleteTokenId is called.
 */
public class UserDeleteRequestNotification extends NotificationAbstract {
    private String deleteTokenId;

    public String getDeleteTokenId() {
        return deleteTokenId;
    }

    public void setDeleteTokenId(String deleteTokenId) {
        this.deleteTokenId = deleteTokenId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_DELETE_REQUEST;
    }
}
