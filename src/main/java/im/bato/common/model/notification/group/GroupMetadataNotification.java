package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.message.ConversationMessageKinds;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership and message counts of one group. members, administrators and readOnlies are
 * separate lists of user ids, and a user may appear in more than one of them; blocked holds
 * users banned from the group. Every list starts empty, so a body that leaves one out still
 * gives an empty list, not null.
 */
public class GroupMetadataNotification extends NotificationAbstract {
    private String groupId;
    private long memberCount;
    /**
     * Null when the server sent no per-kind counts.
     */
    private ConversationMessageKinds messageKinds;
    private List<String> members = new ArrayList<>();
    private List<String> administrators = new ArrayList<>();
    private List<String> readOnlies = new ArrayList<>();
    private List<String> blocked = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP_METADATA_UPDATE;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public ConversationMessageKinds getMessageKinds() {
        return messageKinds;
    }

    public void setMessageKinds(ConversationMessageKinds messageKinds) {
        this.messageKinds = messageKinds;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public List<String> getAdministrators() {
        return administrators;
    }

    public void setAdministrators(List<String> administrators) {
        this.administrators = administrators;
    }

    public List<String> getReadOnlies() {
        return readOnlies;
    }

    public void setReadOnlies(List<String> readOnlies) {
        this.readOnlies = readOnlies;
    }

    public List<String> getBlocked() {
        return blocked;
    }

    public void setBlocked(List<String> blocked) {
        this.blocked = blocked;
    }
}
