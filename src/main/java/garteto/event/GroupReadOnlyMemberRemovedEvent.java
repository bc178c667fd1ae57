package garteto.event;

/**
 * A group member is no longer read-only; carries the group id and the member id.
 */
public class GroupReadOnlyMemberRemovedEvent extends GroupMemberReadOnlyEvent {

    public GroupReadOnlyMemberRemovedEvent(String groupId, String memberId) {
        super(groupId, memberId);
    }
}
