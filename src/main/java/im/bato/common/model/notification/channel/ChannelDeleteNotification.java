/*
 * Names one channel by id in a notification whose type is always CHANNEL_DELETE.
 */
package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class ChannelDeleteNotification extends NotificationAbstract {

    private String channelId;

    /**
     * channelId stays null until setChannelId is called.
     */
    public ChannelDeleteNotification() {
    }

    public ChannelDeleteNotification(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The type is fixed by the class and does not depend on channelId.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_DELETE;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
