package im.bato.common.model.request.channel;

/**
 * Used both to remove a follower and, with the current user as follower, to unfollow.
 */
public class ChannelFollowerDeleteRequest extends ChannelRequestAbstract {
    private String followerId;

    public ChannelFollowerDeleteRequest() {
    }

    public ChannelFollowerDeleteRequest(String channelId, String followerId) {
        this.channelId = channelId;
        this.followerId = followerId;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }
}
