package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * A channel's username, name and description after an update or a username change. All three
 * overwrite the stored values; the name and description arrive HTML-escaped.
 */
public class ChannelUpdateNotification extends NotificationAbstract {
    private String channelId;
    private String username;
    private String displayName;
    private String description;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_UPDATE;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
