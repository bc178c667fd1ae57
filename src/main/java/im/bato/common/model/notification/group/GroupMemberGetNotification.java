/*
 * Answers a request for one group's members with the group id and the member ids; it is routed as
 * GROUP_MEMBER_GET.
 */
package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a group's member ids. The list starts empty rather than null.
 */
public class GroupMemberGetNotification extends NotificationAbstract {
    private String groupId;
    /**
     * setMembers stores whatever list it gets, so passing null replaces this empty default and
     * getMembers then returns null.
     */
    private List<String> members = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_MEMBER_GET;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show here.
     */
    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
