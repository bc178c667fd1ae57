package garteto.format;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * Cancel an app notification
     *
     * @param context The context for notification
     * @param id      The notification id
     */
    public static void cancelNotification(Context context, String id) {
        if (id == null || context == null)
            return;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancel(id.hashCode());
    }

    /**
     * Cancel all app notifications
     *
     * @param context The context for notification
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }
}
