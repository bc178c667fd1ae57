/*
 * Names one bot by id in a notification whose type is always BOT_DELETE.
 */
package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class BotDeleteNotification extends NotificationAbstract {

    private String botId;

    /**
     * botId stays null until setBotId is called.
     */
    public BotDeleteNotification() {
    }

    public BotDeleteNotification(String botId) {
        this.botId = botId;
    }

    /**
     * The returned type is fixed and does not depend on botId.
     */
    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT_DELETE;
    }

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }
}
