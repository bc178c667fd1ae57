package garteto.chat;

/**
 * Upload progress of one message, as a percentage, in one conversation. All values are fixed at
 * construction.
 */
public class UploadProgressEvent {
    private final String conversationId;
    private final long messageId;
    private final int progress;

    public UploadProgressEvent(String conversationId, long messageId, int progress) {
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.progress = progress;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getProgress() {
        return progress;
    }
}
