/*
 * Pairs a channel id with a follower id under the CHANNEL_FOLLOWER_DELETE type. Its fields match
 * the follower-add notification, and only the returned type tells the two apart.
 */
package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class ChannelFollowerDeleteNotification extends NotificationAbstract {

    private String channelId;
    private String followerId;

    /**
     * Both ids stay null until their setters run, and either one may be set alone.
     */
    public ChannelFollowerDeleteNotification() {
    }

    /**
     * The order is channelId first, then followerId. Both are Strings, so swapped arguments still
     * compile.
     */
    public ChannelFollowerDeleteNotification(String channelId, String followerId) {
        this.channelId = channelId;
        this.followerId = followerId;
    }

    /**
     * The type is fixed by the class, whatever the ids hold.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_FOLLOWER_DELETE;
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
