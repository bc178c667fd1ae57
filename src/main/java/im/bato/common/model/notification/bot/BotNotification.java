package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.profile.ProfileNotificationAbstract;

/**
 * A bot's full profile, as answered to a profile get. started tells whether the current user
 * has started the bot; it is false when the body leaves it out.
 */
public class BotNotification extends ProfileNotificationAbstract {
    private String botId;
    private String username;
    private boolean started;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT;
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

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
