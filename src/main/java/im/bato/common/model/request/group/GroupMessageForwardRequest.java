package im.bato.common.model.request.group;

/**
 * Forwards one group message to the recipient profile; nothing in the app builds it yet.
 */
public class GroupMessageForwardRequest extends GroupRequestAbstract {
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
