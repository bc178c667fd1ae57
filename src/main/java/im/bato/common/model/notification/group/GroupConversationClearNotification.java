/*
 * Carries the id of a group whose conversation is cleared, with the GROUP_CONVERSATION_CLEAR type.
 */
package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class GroupConversationClearNotification extends NotificationAbstract {
    private String groupId;

    /**
     * Leaves groupId null, so the object can be built empty and filled later through setGroupId.
     */
    public GroupConversationClearNotification() {
    }

    public GroupConversationClearNotification(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_CONVERSATION_CLEAR;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
