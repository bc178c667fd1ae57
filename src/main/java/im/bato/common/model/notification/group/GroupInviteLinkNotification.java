/*
 * Holds a group id and that group's invite link, and is routed as GROUP_INVITE_LINK; like the
 * other notifications, it has a request id only when it answers a queued request.
 */
package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Carries a group's current invite link. Both fields are null until set.
 */
public class GroupInviteLinkNotification extends NotificationAbstract {
    private String groupId;
    private String link;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_INVITE_LINK;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLink() {
        return link;
    }

    /**
     * Stores the link as given, without checking its form.
     */
    public void setLink(String link) {
        this.link = link;
    }
}
