package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Pairs a group id with the id of the user whose ban from that group was lifted.
 */
public class GroupUnblockUserNotification extends NotificationAbstract {
    private String groupId;
    private String userId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_UNBLOCK_USER;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
