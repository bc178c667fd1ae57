package im.bato.common.model.request.pm;

import im.bato.common.model.request.RequestAbstract;

import java.util.List;

/**
 * senderId is the other party, whose messages are being marked as viewed. An empty id list is still
 * sent.
 */
public class PrivateMessageViewRequest extends RequestAbstract {
    private String senderId;
    private List<String> messageIds;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
