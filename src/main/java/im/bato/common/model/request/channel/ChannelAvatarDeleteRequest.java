/*
 * Removes one avatar from a channel; the two-argument constructor sets the inherited channel id
 * and the avatar id in one step.
 */
package im.bato.common.model.request.channel;

public class ChannelAvatarDeleteRequest extends ChannelRequestAbstract {
    private String avatarId;

    /**
     * Empty constructor for building the request field by field with the setters.
     */
    public ChannelAvatarDeleteRequest() {
    }

    public ChannelAvatarDeleteRequest(String channelId, String avatarId) {
        this.channelId = channelId;
        this.avatarId = avatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }
}
