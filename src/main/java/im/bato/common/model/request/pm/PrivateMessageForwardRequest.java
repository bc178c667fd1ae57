package im.bato.common.model.request.pm;

import im.bato.common.model.request.RequestAbstract;

/**
 * Forwards message messageId of the conversation between senderId and receiverId to recipientId.
 * forwardPrivateMessage checks all four before sending; nothing in the app builds it yet.
 */
public class PrivateMessageForwardRequest extends RequestAbstract {
    private String senderId;
    private String receiverId;
    private String messageId;
    private String recipientId;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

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
