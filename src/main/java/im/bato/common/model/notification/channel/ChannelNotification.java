package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.profile.ProfileNotificationAbstract;

/**
 * A channel's full profile, as answered to a profile get. The nested metadata may omit its
 * channelId; the receiver stamps this notification's id on it before applying it.
 */
public class ChannelNotification extends ProfileNotificationAbstract {
    private String channelId;
    private String ownerId;
    private String username;
    private ChannelMetadataNotification metadata;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ChannelMetadataNotification getMetadata() {
        return metadata;
    }

    public void setMetadata(ChannelMetadataNotification metadata) {
        this.metadata = metadata;
    }
}
