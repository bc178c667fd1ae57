package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * The group's name and description after an update. Both arrive HTML-escaped and both
 * overwrite the stored values, so a null description clears it.
 */
public class GroupUpdateNotification extends NotificationAbstract {
    private String groupId;
    private String displayName;
    private String description;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_UPDATE;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
