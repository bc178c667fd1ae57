package im.bato.common.model.request.pm;

import im.bato.common.model.request.RequestAbstract;

import java.util.List;

/**
 * Holds server message ids, not local ones; MessageManager maps its local ids before building this.
 */
public class PrivateMessageDeleteRequest extends RequestAbstract {
    /**
     * The other party of the conversation the messages belong to.
     */
    private String recipientId;
    /**
     * The list passed in is kept as is, not copied.
     */
    private List<String> messageIds;

    public PrivateMessageDeleteRequest() {
    }

    public PrivateMessageDeleteRequest(String recipientId, List<String> messageIds) {
        this.recipientId = recipientId;
        this.messageIds = messageIds;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
