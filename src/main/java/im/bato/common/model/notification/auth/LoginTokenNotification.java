/*
 * A notification that carries one login token string and always reports the LOGIN_TOKEN type.
 */
package im.bato.common.model.notification.auth;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class LoginTokenNotification extends NotificationAbstract {

    private String loginToken;

    /**
     * Leaves loginToken null until setLoginToken runs, so anything reading the token must allow
     * for null.
     */
    public LoginTokenNotification() {
    }

    public LoginTokenNotification(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * The type comes from the class alone and never depends on the token value.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.LOGIN_TOKEN;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
