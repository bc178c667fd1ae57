package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Pairs a group id with the id of the member who left or was removed. When that member is the
 * current user, the receiver drops the group.
 */
public class GroupMemberDeleteNotification extends NotificationAbstract {
    private String groupId;
    private String memberId;

    public GroupMemberDeleteNotification() {
    }

    /**
     * Both parameters are Strings, so a swapped order still compiles. The group id comes first.
     */
    public GroupMemberDeleteNotification(String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_MEMBER_DELETE;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
