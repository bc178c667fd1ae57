package im.bato.common.model.notification.group;

import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.profile.ProfileNotificationAbstract;

/**
 * A group's full profile, as answered to a profile get. The nested metadata carries its own
 * groupId, which must equal this one, because it is applied without being stamped here.
 */
public class GroupNotification extends ProfileNotificationAbstract {
    private String groupId;
    private String ownerId;
    /**
     * The invite link, HTML-escaped; null when the group has none.
     */
    private String link;
    private GroupMetadataNotification metadata;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.GROUP;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public GroupMetadataNotification getMetadata() {
        return metadata;
    }

    public void setMetadata(GroupMetadataNotification metadata) {
        this.metadata = metadata;
    }
}
