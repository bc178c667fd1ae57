package im.bato.common.model.request.channel;

/**
 * Likes one channel message. Each of the four reactions has its own request type and path, with the
 * same two fields.
 */
public class ChannelMessageLikeRequest extends ChannelRequestAbstract {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
