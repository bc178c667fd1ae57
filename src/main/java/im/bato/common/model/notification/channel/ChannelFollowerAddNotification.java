/*
 * Pairs a channel id with a follower id under the CHANNEL_FOLLOWER_ADD type. The class stores the
 * two strings without checking either.
 */
package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class ChannelFollowerAddNotification extends NotificationAbstract {

    private String channelId;
    private String followerId;

    /**
     * Both ids stay null until their setters run, and either one may be set without the other.
     */
    public ChannelFollowerAddNotification() {
    }

    /**
     * The order is channelId first, then followerId. Both are Strings, so swapping them still
     * compiles.
     */
    public ChannelFollowerAddNotification(String channelId, String followerId) {
        this.channelId = channelId;
        this.followerId = followerId;
    }

    /**
     * The type is fixed by the class, whatever the ids hold.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_FOLLOWER_ADD;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
