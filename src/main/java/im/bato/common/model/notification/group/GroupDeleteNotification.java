/*
 * Carries the id of a deleted group, with the GROUP_DELETE type.
 */
package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class GroupDeleteNotification extends NotificationAbstract {
    private String groupId;

    /**
     * Leaves groupId null until setGroupId runs, so an empty instance can be filled in after
     * construction.
     */
    public GroupDeleteNotification() {
    }

    public GroupDeleteNotification(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_DELETE;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
