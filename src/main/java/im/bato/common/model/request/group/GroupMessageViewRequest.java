package im.bato.common.model.request.group;

import java.util.List;

/**
 * GroupService also sends it with an empty id list while the group still counts unread messages.
 */
public class GroupMessageViewRequest extends GroupRequestAbstract {
    private List<String> messageIds;

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
