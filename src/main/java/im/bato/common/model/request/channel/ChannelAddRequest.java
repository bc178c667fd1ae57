package im.bato.common.model.request.channel;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

import java.util.List;

/**
 * Extends RequestAbstract directly, since the channel has no id before this request creates it. The
 * avatar is a ChannelAvatarAddRequest nested as a plain object; its channelId and requestId stay
 * null, so Gson leaves them out, and a null avatar is left out entirely.
 */
public class ChannelAddRequest extends RequestAbstract {
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String displayName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String description;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String username;
    /**
     * Users added as followers when the channel is created; null adds none.
     */
    private List<String> followerIds;
    private ChannelAvatarAddRequest avatar;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<String> getFollowerIds() {
        return followerIds;
    }

    public void setFollowerIds(List<String> followerIds) {
        this.followerIds = followerIds;
    }

    public ChannelAvatarAddRequest getAvatar() {
        return avatar;
    }

    public void setAvatar(ChannelAvatarAddRequest avatar) {
        this.avatar = avatar;
    }
}
