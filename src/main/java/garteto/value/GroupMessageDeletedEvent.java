package garteto.value;

/**
 * Posted when a member was blocked in a group and removed from it. Holds the group id, read back
 * through getData, and the member id.
 */
public class GroupMessageDeletedEvent {

    private final String groupId;
    private final String memberId;

    public GroupMessageDeletedEvent(String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    public String getData() {
        return groupId;
    }

    public String getMemberId() {
        return memberId;
    }
}
