/*
 * Carries a single payment token string inside a notification subclass.
 */
package im.bato.common.model.notification.payment;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class PaymentTokenNotification extends NotificationAbstract {
    private String paymentToken;

    /**
     * This empty constructor leaves paymentToken null until setPaymentToken is called, so the
     * token can be supplied after the object is built.
     */
    public PaymentTokenNotification() {
    }

    public PaymentTokenNotification(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.LOGIN_TOKEN;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }
}
