/*
 * Reports that a user is typing by pairing that user's id with a whereId, with the USER_TYPING
 * type.
 */
package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class UserTypingNotification extends NotificationAbstract {
    private String userId;
    private String whereId;

    /**
     * Leaves both fields null until their setters run.
     */
    public UserTypingNotification() {
    }

    /**
     * Takes the typing user's id first and whereId second. Both are Strings, so their order is not
     * checked at compile time.
     */
    public UserTypingNotification(String userId, String whereId) {
        this.userId = userId;
        this.whereId = whereId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_TYPING;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWhereId() {
        return whereId;
    }

    public void setWhereId(String whereId) {
        this.whereId = whereId;
    }
}
