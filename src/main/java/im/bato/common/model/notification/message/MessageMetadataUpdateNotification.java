/*
 * Groups message metadata entries into one MESSAGE_METADATA_UPDATE notification, starting either
 * empty or from a single entry and growing through add.
 */
package im.bato.common.model.notification.message;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.Collection;
import java.util.HashSet;

public class MessageMetadataUpdateNotification extends NotificationAbstract {
    /**
     * A HashSet by default, so an entry equal to one already held is not added again and order is
     * not kept. setMessages can swap in any collection, which then decides both of these.
     */
    private Collection<MessageMetadata> messages = new HashSet<>();

    public MessageMetadataUpdateNotification() {
    }

    /**
     * Goes through add, so the single entry lands in the default set.
     */
    public MessageMetadataUpdateNotification(MessageMetadata messageMetadata) {
        this.add(messageMetadata);
    }

    public void add(MessageMetadata messageMetadata) {
        messages.add(messageMetadata);
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.MESSAGE_METADATA_UPDATE;
    }

    public Collection<MessageMetadata> getMessages() {
        return messages;
    }

    public void setMessages(Collection<MessageMetadata> messages) {
        this.messages = messages;
    }
}
