package im.bato.common.model.request.channel;

import java.util.List;

/**
 * ChannelService also sends it with an empty id list while the channel still has pending views.
 */
public class ChannelMessageViewRequest extends ChannelRequestAbstract {
    private List<String> messageIds;

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
