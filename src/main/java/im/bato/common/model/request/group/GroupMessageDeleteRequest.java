package im.bato.common.model.request.group;

import java.util.List;

/**
 * Holds server message ids, not local ones; GroupService maps its local ids before building this.
 */
public class GroupMessageDeleteRequest extends GroupRequestAbstract {
    /**
     * The list passed in is kept as is, not copied.
     */
    private List<String> messageIds;

    public GroupMessageDeleteRequest() {
    }

    public GroupMessageDeleteRequest(String groupId, List<String> messageIds) {
        this.groupId = groupId;
        this.messageIds = messageIds;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
