package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * A bot's id with its current API token, after the token was read or revoked and renewed.
 */
public class BotTokenNotification extends NotificationAbstract {
    private String botId;
    private String token;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT_TOKEN_UPDATE;
    }

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
