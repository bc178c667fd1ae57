package garteto.event;

/**
 * A group member was made read-only; carries the group id and the member id.
 */
public class GroupReadOnlyMemberAddedEvent extends GroupMemberReadOnlyEvent {

    public GroupReadOnlyMemberAddedEvent(String groupId, String memberId) {
        super(groupId, memberId);
    }
}
