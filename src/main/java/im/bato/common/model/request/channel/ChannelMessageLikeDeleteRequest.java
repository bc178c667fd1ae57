package im.bato.common.model.request.channel;

/**
 * Takes back the like of one channel message. Each of the four reactions has its own request type
 * and path, with the same two fields.
 */
public class ChannelMessageLikeDeleteRequest extends ChannelRequestAbstract {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
