package im.bato.common.model.notification.message;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * The new body of an edited message, HTML-escaped. The message is found by id alone.
 */
public class MessageUpdateNotification extends NotificationAbstract {
    private String messageId;
    private String body;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.MESSAGE_UPDATE;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
