package garteto.value;

/**
 * Posted when a member was added to a group. Holds the group id and the member id; getMessage and
 * getData both return the group id.
 */
public class GroupMemberChangedEvent {

    private final String groupId;
    private final String memberId;

    public GroupMemberChangedEvent(String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    public String getMessage() {
        return groupId;
    }

    public String getData() {
        return groupId;
    }

    public String getMemberId() {
        return memberId;
    }
}
