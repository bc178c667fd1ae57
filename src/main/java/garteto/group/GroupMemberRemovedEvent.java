package garteto.group;

/**
 * Posted when a member other than the current user left or was removed from a group. Holds the
 * group id and the member id.
 */
public class GroupMemberRemovedEvent {
    private final String groupId;
    private final String memberId;

    public GroupMemberRemovedEvent(String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMemberId() {
        return memberId;
    }
}
