package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * A bot's id with its username after a change. Neither is checked for null or empty.
 */
public class BotUpdateNotification extends NotificationAbstract {
    private String botId;
    private String username;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT_UPDATE;
    }

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
