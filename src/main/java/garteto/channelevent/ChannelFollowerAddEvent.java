package garteto.channelevent;

/**
 * Posted after a follower was stored for a channel. The key is the channel id, the same key the
 * other channel events carry.
 */
public class ChannelFollowerAddEvent {
    private final String channelId;
    private final String followerId;

    public ChannelFollowerAddEvent(String channelId, String followerId) {
        this.channelId = channelId;
        this.followerId = followerId;
    }

    public String getKey() {
        return channelId;
    }
}
