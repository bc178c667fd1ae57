/*
 * Holds a list of BotAddNotification entries under the BOT_LIST type.
 */
package im.bato.common.model.notification.bot;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and bots is null until
 * setBots runs.
 */
public class BotListNotification extends NotificationAbstract {

    private List<BotAddNotification> bots;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.BOT_LIST;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this notification.
     */
    public List<BotAddNotification> getBots() {
        return bots;
    }

    public void setBots(List<BotAddNotification> bots) {
        this.bots = bots;
    }

}
