/*
 * Pairs a channel id with an admin id under the CHANNEL_ADMIN_DELETE type. Its fields match the
 * admin-add notification, and only the returned type tells the two apart.
 */
package im.bato.common.model.notification.channel;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class ChannelAdminDeleteNotification extends NotificationAbstract {

    private String channelId;
    private String adminId;

    /**
     * Both ids stay null until their setters run, and either one may be set alone.
     */
    public ChannelAdminDeleteNotification() {
    }

    /**
     * The order is channelId first, then adminId. Both are Strings, so swapped arguments still
     * compile.
     */
    public ChannelAdminDeleteNotification(String channelId, String adminId) {
        this.channelId = channelId;
        this.adminId = adminId;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.CHANNEL_ADMIN_DELETE;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
