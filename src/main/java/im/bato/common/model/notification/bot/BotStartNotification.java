/*
 * Names one bot by id in a notification whose type is always BOT_START.
 */
package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class BotStartNotification extends NotificationAbstract {

    private String botId;

    /**
     * botId stays null until setBotId is called.
     */
    public BotStartNotification() {
    }

    public BotStartNotification(String botId) {
        this.botId = botId;
    }

    /**
     * The type is fixed by the class and is read without looking at botId.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT_START;
    }

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }
}
