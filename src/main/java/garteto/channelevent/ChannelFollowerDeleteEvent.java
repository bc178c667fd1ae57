package garteto.channelevent;

/**
 * Posted when a follower other than the current user left a channel. Both ids are fixed at
 * construction.
 */
public class ChannelFollowerDeleteEvent {
    private final String channelId;
    private final String followerId;

    public ChannelFollowerDeleteEvent(String channelId, String followerId) {
        this.channelId = channelId;
        this.followerId = followerId;
    }

    /**
     * The channel id, as ChannelFollowerAddEvent.getKey.
     */
    public String getKey() {
        return channelId;
    }
}
