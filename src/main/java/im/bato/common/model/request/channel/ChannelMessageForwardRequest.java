package im.bato.common.model.request.channel;

/**
 * Forwards one channel message to the recipient profile; nothing in the app builds it yet.
 */
public class ChannelMessageForwardRequest extends ChannelRequestAbstract {
    private String messageId;
    private String recipientId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }
}
