/*
 * Wraps one token string under the TOKEN notification type, kept apart from the LOGIN_TOKEN
 * wrapper in the same package.
 */
package im.bato.common.model.notification.auth;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class TokenNotification extends NotificationAbstract {

    private String token;

    /**
     * token stays null until setToken or the other constructor supplies it.
     */
    public TokenNotification() {
    }

    public TokenNotification(String token) {
        this.token = token;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.TOKEN;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
