package garteto.event;

/**
 * A group member's read-only state changed. Only its two subclasses are posted: one when the
 * member is made read-only, one when that is lifted. EventBus delivers events to subscribers of
 * their superclasses too, so a subscriber of this type receives both.
 */
public abstract class GroupMemberReadOnlyEvent {
    private final String groupId;
    private final String memberId;

    protected GroupMemberReadOnlyEvent(String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    /**
     * Returns the id of the group the member belongs to.
     */
    public String getMessage() {
        return groupId;
    }

    public String getMemberId() {
        return memberId;
    }
}
