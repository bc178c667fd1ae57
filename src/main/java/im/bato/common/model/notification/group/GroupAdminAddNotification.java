package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Pairs a group id with the id of the member made admin. Neither is checked for null or empty.
 */
public class GroupAdminAddNotification extends NotificationAbstract {
    private String groupId;
    private String adminId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_ADMIN_ADD;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
