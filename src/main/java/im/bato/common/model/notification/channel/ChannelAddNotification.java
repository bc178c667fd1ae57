package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Confirms a newly created channel by id. The full profile follows separately as a CHANNEL
 * notification; this one only tells the creator which topic to subscribe to.
 */
public class ChannelAddNotification extends NotificationAbstract {
    private String channelId;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_ADD;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
