package im.bato.common.model.request.channel;

/**
 * The follower to promote goes out as followerId, while ChannelAdminDeleteRequest names the admin
 * to demote as adminId.
 */
public class ChannelAdminAddRequest extends ChannelRequestAbstract {
    private String followerId;

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }
}
