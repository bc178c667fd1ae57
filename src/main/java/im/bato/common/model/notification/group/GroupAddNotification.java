package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Confirms a newly created group by id. The full profile follows separately as a GROUP
 * notification; this one only tells the creator which topic to subscribe to.
 */
public class GroupAddNotification extends NotificationAbstract {
    private String groupId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_ADD;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
