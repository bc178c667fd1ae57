package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.message.ConversationMessageKinds;

import java.util.ArrayList;
import java.util.List;

/**
 * Follower list and message counts of one channel. administrators is a subset of the followers
 * by id. Both lists start empty, so a body that leaves one out still gives an empty list.
 */
public class ChannelMetadataNotification extends NotificationAbstract {
    private String channelId;
    private long followerCount;
    /**
     * Null when the server sent no per-kind counts.
     */
    private ConversationMessageKinds messageKinds;
    private List<String> followers = new ArrayList<>();
    private List<String> administrators = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_METADATA_UPDATE;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public ConversationMessageKinds getMessageKinds() {
        return messageKinds;
    }

    public void setMessageKinds(ConversationMessageKinds messageKinds) {
        this.messageKinds = messageKinds;
    }

    public List<String> getFollowers() {
        return followers;
    }

    public void setFollowers(List<String> followers) {
        this.followers = followers;
    }

    public List<String> getAdministrators() {
        return administrators;
    }

    public void setAdministrators(List<String> administrators) {
        this.administrators = administrators;
    }
}
