/*
 * Context wrapper that sets up the music playback notification channel and builds notifications
 * for a media session. The constructor fetches the NotificationManager and, on Android 8.0 and
 * later, registers a high-importance channel with blue lights. buildNotification creates a builder
 * on that same channel id, wired to the session's activity and a stop action. It fills title,
 * subtitle, description and large icon from the session metadata when that is present.
 */
package im.bato.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

public class MusicNotificationHelper extends ContextWrapper {

    /**
     * Shared by channel creation and buildNotification; on Android 8.0 and later a notification is
     * shown only if a channel with its id exists.
     */
    public static final String MUSIC_CHANNEL_ID = "3000";

    private NotificationManager notificationManager;

    public MusicNotificationHelper(Context base) {
        super(base);

        // Must run before the channel code, which reads notificationManager.
        initManager();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence musicChannelName = "Acme Music Player";
            String description = "This channel is used to show notification for playing music in Acme application.";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(MUSIC_CHANNEL_ID, musicChannelName, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);

            if (notificationManager != null) {
                // Re-creating a channel whose id already exists does not change its importance, so
                // later edits to these settings do not reach channels already created on a device.
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Creates a notification builder for the given media session,
     * filled with the session's metadata when it is available.
     */
    public NotificationCompat.Builder buildNotification(Context context,
                                        MediaSessionCompat mediaSession) {
        MediaControllerCompat controller = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), MUSIC_CHANNEL_ID);
        // Dismissing the notification sends a stop media button action to the app's media button
        // receiver.
        builder
                .setContentIntent(controller.getSessionActivity())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP));

                    builder.setVisibility(1);

                    // Bind new metadata
                    if (mediaMetadata != null) {
                        MediaDescriptionCompat description = mediaMetadata.getDescription();
                        builder
                                .setContentTitle(description.getTitle())
                                .setContentText(description.getSubtitle())
                                .setSubText(description.getDescription())
                                .setLargeIcon(description.getIconBitmap());
                    }

                    // Returned unbuilt with no small icon set, so callers add one before building;
                    // without metadata it also has no title or text.
                    return builder;
    }

    private void initManager() {
        if (notificationManager == null) {
            // getSystemService can return null, which is why channel creation checks the manager
            // first.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}
