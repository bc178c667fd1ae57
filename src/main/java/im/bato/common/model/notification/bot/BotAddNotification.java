package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * Names a bot by id and username, for a newly added bot and as one entry of a bot list.
 */
public class BotAddNotification extends NotificationAbstract {
    private String botId;
    private String username;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT_ADD;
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
