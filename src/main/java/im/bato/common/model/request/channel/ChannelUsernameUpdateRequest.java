/*
 * Channel request carrying a new username, exposed through the shared username-update contract
 * with the channel id as the profile id.
 */
package im.bato.common.model.request.channel;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.UsernameUpdateRequest;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

public class ChannelUsernameUpdateRequest extends ChannelRequestAbstract implements UsernameUpdateRequest {
    /**
     * When Jackson reads JSON, the username goes through the custom JsonHtmlScapeDeserializer
     * instead of plain string binding.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String username;

    public ChannelUsernameUpdateRequest() {
    }

    /**
     * Sets only the username; channelId stays null until setChannelId is called.
     */
    public ChannelUsernameUpdateRequest(String username) {
        this.username = username;
    }

    @Override
    public String getProfileId() {
        return channelId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
