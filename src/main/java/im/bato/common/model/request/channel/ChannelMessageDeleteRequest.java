package im.bato.common.model.request.channel;

import java.util.List;

/**
 * Holds server message ids, not local ones; ChannelService maps its local ids before building this.
 */
public class ChannelMessageDeleteRequest extends ChannelRequestAbstract {
    /**
     * The list passed in is kept as is, not copied.
     */
    private List<String> messageIds;

    public ChannelMessageDeleteRequest() {
    }

    public ChannelMessageDeleteRequest(String channelId, List<String> messageIds) {
        this.channelId = channelId;
        this.messageIds = messageIds;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
