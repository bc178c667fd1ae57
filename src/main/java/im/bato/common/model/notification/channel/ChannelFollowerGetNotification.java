/*
 * Answers a request for one channel's followers with the channel id and the follower ids; it is
 * routed as CHANNEL_FOLLOWER_GET.
 */
package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a channel's follower ids. The list starts empty rather than null.
 */
public class ChannelFollowerGetNotification extends NotificationAbstract {
    private String channelId;
    /**
     * setFollowers stores whatever list it gets, so passing null replaces this empty default and
     * getFollowers then returns null.
     */
    private List<String> followers = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_FOLLOWER_GET;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show here.
     */
    public List<String> getFollowers() {
        return followers;
    }

    public void setFollowers(List<String> followers) {
        this.followers = followers;
    }
}
