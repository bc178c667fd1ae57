package im.bato.common.model.request.channel;

import java.util.List;

/**
 * CurrentUserApi.followChannel builds it from the channel id alone and leaves userIds null, so the
 * current user follows; addChannelFollower sends it with the users to add.
 */
public class ChannelFollowerAddRequest extends ChannelRequestAbstract {
    private List<String> userIds;

    public ChannelFollowerAddRequest() {
    }

    public ChannelFollowerAddRequest(String channelId) {
        this.channelId = channelId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
