/*
 * Bot request carrying a new username, exposed through the shared username-update contract so that
 * the bot id serves as the profile id.
 */
package im.bato.common.model.request.bot;

import im.bato.common.model.request.UsernameUpdateRequest;

public class BotUsernameUpdateRequest extends BotRequestAbstract implements UsernameUpdateRequest {
    private String username;

    public BotUsernameUpdateRequest() {
    }

    public BotUsernameUpdateRequest(String botId, String username) {
        this.botId = botId;
        this.username = username;
    }

    /**
     * Returns the inherited bot id, so generic username-update code treats the bot as the profile
     * being renamed.
     */
    @Override
    public String getProfileId() {
        return botId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
