/*
 * Wraps an ordered list of message notifications as one MESSAGE_LIST notification, grown with add
 * or replaced whole.
 */
package im.bato.common.model.notification.message;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class MessageListNotification extends NotificationAbstract {
    /**
     * Starts empty, so add works on an instance made with the no-argument constructor.
     */
    private List<MessageNotification> messages = new ArrayList<>();

    public MessageListNotification() {
    };

    /**
     * Keeps the caller's list itself, so later add calls also change that list, and an
     * unmodifiable list makes add throw.
     */
    public MessageListNotification(List<MessageNotification> messages) {
        this.messages = messages;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.MESSAGE_LIST;
    }

    public void add(MessageNotification notification) {
        this.messages.add(notification);
    }

    public List<MessageNotification> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageNotification> messages) {
        this.messages = messages;
    }
}
