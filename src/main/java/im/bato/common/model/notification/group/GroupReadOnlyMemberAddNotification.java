package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Pairs a group id with the id of the member who may now only read.
 */
public class GroupReadOnlyMemberAddNotification extends NotificationAbstract {
    private String groupId;
    private String memberId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_READ_ONLY_MEMBER_ADD;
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
