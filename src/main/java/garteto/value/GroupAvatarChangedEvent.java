package garteto.value;

/**
 * Posted when a user was unblocked in a group. Holds the group id and the user id; getData and
 * getGroupId both return the group id.
 */
public class GroupAvatarChangedEvent {

    private final String groupId;
    private final String userId;

    public GroupAvatarChangedEvent(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    public String getData() {
        return groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
