package garteto.entry;

/**
 * Names a stored message to load, and the id of the message it is shown for (its referenceId).
 */
public class MessageEntry {
    private final long messageId;
    private final long referenceId;

    public MessageEntry(long messageId, long referenceId) {
        this.messageId = messageId;
        this.referenceId = referenceId;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getReferenceId() {
        return referenceId;
    }
}
