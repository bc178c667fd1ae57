/*
 * Plays one audio message at a time from its local file through a MediaSessionCompat that only
 * this app may browse. Play-from-media-id loads the message, builds a fresh MediaPlayer, fills
 * session metadata from the file's tags and starts foreground playback. After that, play, pause,
 * seek, media buttons, audio focus changes and a becoming-noisy broadcast drive startPlayback and
 * pausePlayback. Each change updates the session state, reposts the notification under one id and
 * posts a record on the EventBus, while a Timer reports the position every second during play.
 * onCreate must inject and build the session before any callback runs.
 */
package im.bato.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import im.bato.R;
import im.bato.common.MusicNotificationHelper;
import im.bato.common.model.MessageType;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import garteto.format.MediaMetadataUtils;
import garteto.format.StringUtils;
import dagger.android.AndroidInjection;
import garteto.model3.Message;
import garteto.grouprecord.CountedRecord;
import garteto.grouprecord.EmptyGroupRecord;
import garteto.grouprecord.GroupInfo;
import garteto.grouprecord.UserRole;
import garteto.manager.MessageManager;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Plays audio messages through a media session with a media style notification.
 * <p>Playback changes are posted on the event bus.</p>
 */

public class MusicService extends MediaBrowserServiceCompat
        implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener {


    private static final Logger LOGGER = LoggerFactory.getLogger(MusicService.class);
    /**
     * Period of the progress timer in milliseconds, so the position is posted once a second.
     */
    private static final int PROGRESS_UPDATE_RATE = 1000;
    /**
     * The same id is used for notify, startForeground and cancel, so each update replaces one
     * notification.
     */
    private static final int NOTIFICATION_ID = 1233321;
    /**
     * Set by AndroidInjection in onCreate; resolves media ids to messages and messages to local
     * files.
     */
    @Inject
    MessageManager messageFileStore;
    private MediaSessionCompat mediaSession;
    /**
     * Null when no track is loaded; released and set to null when replaced, on a failed start and
     * on destroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Message being played; updatePlaybackState does nothing while it is null.
     */
    private Message currentMessage;
    private MusicNotificationHelper notificationHelper;
    /**
     * Null while no progress updates are scheduled.
     */
    private Timer progressTimer;
    /**
     * True only when a focus loss paused active playback, so regaining focus resumes it.
     */
    private boolean resumeAfterFocusLoss = false;
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            startPlayback();
        }

        @Override
        public void onPause() {
            super.onPause();
            pausePlayback();
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            // The custom destroy action stops the service, which leads to onDestroy releasing the
            // player and session.
            if (action.equals("CUSTOM_ACTION_DESTROY")) {
                MusicService.this.stopSelf();
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
            // mediaId must parse as a long local message id, or Long.valueOf throws
            // NumberFormatException. currentMessage is replaced only after the type check.
            Message message = messageFileStore.getMessage(Long.valueOf(mediaId));
            if (message == null || message.type != MessageType.AUDIO) {
                return;
            }
            currentMessage = message;
            // The old player and its timer are released first so only one player is ever live.
            if (mediaPlayer != null) {
                cancelProgressTimer();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            // The partial wake lock keeps the CPU running during playback with the screen off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setOnCompletionListener(player -> handlePlaybackCompleted(player));
            File file = messageFileStore.findLocalFile(currentMessage);
            // Without a local file the new player gets no data source, and no state, metadata or
            // notification is updated.
            if (file == null) {
                return;
            }
            // Order matters: the data source must be set before prepare, metadata is read from the
            // same file, and startPlayback needs a prepared player. Any failure releases the
            // player and reports STATE_ERROR at position 0.
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                updateMetadata();
                mediaPlayer.prepare();
                startPlayback();
                startForegroundPlayback();
            } catch (Exception e) {
                LOGGER.error("error playing music", e);
                cancelProgressTimer();
                mediaPlayer.release();
                mediaPlayer = null;
                updatePlaybackState(PlaybackStateCompat.STATE_ERROR, 0);
            }
        }

        // Rewinds instead of releasing, so a later play starts the same track from the beginning;
        // the notification switches to a Play action and becomes dismissible.
        private void handlePlaybackCompleted(MediaPlayer player) {
            mediaPlayer.seekTo(0);
            cancelProgressTimer();
            Notification notification = buildNotification(false);
            if (notification != null) {
                NotificationManagerCompat.from(MusicService.this).notify(NOTIFICATION_ID, notification);
            }
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, mediaPlayer.getCurrentPosition());
        }

        @Override
        public void onSeekTo(long position) {
            super.onSeekTo(position);
            if (mediaPlayer != null) {
                // The long position is cast to int milliseconds for MediaPlayer.seekTo.
                mediaPlayer.seekTo((int) position);
            }
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            super.onSetRepeatMode(repeatMode);
            // repeatMode itself is ignored; only an EmptyGroupRecord is posted.
            EventBus.getDefault().post(new EmptyGroupRecord());
        }

        private void startForegroundPlayback() {
            Notification notification = buildNotification(true);
            // When the helper yields no notification, the service is not moved to the foreground.
            if (notification == null) {
                return;
            }
            startForeground(NOTIFICATION_ID, notification);
        }
    };
    /**
     * ACTION_AUDIO_BECOMING_NOISY arrives when output is about to switch to the speaker, such as
     * on unplugging headphones; active playback is paused then.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        }
    };


    private void startPlayback() {
        // Nothing happens without a player or when audio focus is refused.
        if (mediaPlayer == null || !requestAudioFocus2()) {
            return;
        }
        // The timer starts first and fires at once on its own thread, so the session already shows
        // playing with the current position.
        startProgressTimer();
        mediaSession.setActive(true);
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, mediaPlayer.getCurrentPosition());
        Notification notification = buildNotification(true);
        if (notification != null) {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification);
        }
        mediaPlayer.start();
        // updatePlaybackState posts a UserRole for the playing state, so the state change itself
        // is posted here as a CountedRecord.
        EventBus.getDefault().post(new CountedRecord(currentMessage.id, PlaybackStateCompat.STATE_PLAYING));
    }


    private void pausePlayback() {
        // Only a playing player is paused, so repeated pause requests are no-ops.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        // The timer is cancelled before the paused state is set, so later ticks do not overwrite
        // it with playing.
        cancelProgressTimer();
        mediaPlayer.pause();
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, mediaPlayer.getCurrentPosition());
        Notification notification = buildNotification(false);
        if (notification != null) {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification);
        }
    }


    /**
     * Requests permanent focus for the music stream with this service as the focus listener; any
     * result other than granted counts as refused.
     */
    private boolean requestAudioFocus2() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Album art, display icon and art all use the picture embedded in the file, or the app icon
     * when there is none. The title falls back to the message's file name only when both the tag
     * title and artist are empty. The GroupInfo record is posted only when a local file was found.
     */
    private void updateMetadata() {

        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        Bitmap bitmap = null;
        File file = messageFileStore.findLocalFile(currentMessage);

        if (file != null && file.exists()) {
            bitmap = MediaMetadataUtils.extractEmbeddedArt(file.getAbsolutePath());
        }
        if (bitmap != null) {
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);
        } else {
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(getResources(), R.drawable.ic_app_icon));
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(getResources(), R.drawable.ic_app_icon));
        }
        if (bitmap != null) {
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        } else {
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), R.drawable.ic_app_icon));
        }
        if (file != null) {
            String title = MediaMetadataUtils.extractTitle(file.getAbsolutePath());
            String singer = MediaMetadataUtils.extractArtist(file.getAbsolutePath());
            if (StringUtils.isEmpty2(title) && StringUtils.isEmpty2(singer)) {
                title = currentMessage.fileName;
            }
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, singer);
            EventBus.getDefault().post(new GroupInfo(currentMessage.id, title, singer));
        }
        // Track number and track count are fixed values, the same for every message.
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 10);
        mediaSession.setMetadata(metadataBuilder.build());
    }

    private Notification buildNotification(boolean isPlaying) {

        NotificationCompat.Builder builder = notificationHelper.buildNotification(this, mediaSession);
        // Callers treat a null notification as nothing to show.
        if (builder == null) {
            return null;
        }
        builder.addAction(new NotificationCompat.Action(R.drawable.exo_icon_previous, "Prev", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));

        // Both Play and Pause send ACTION_PLAY_PAUSE, which returns through onStartCommand to the
        // session; the notification is ongoing only while playing.
        if (isPlaying) {
            builder.addAction(new NotificationCompat.Action(R.drawable.exo_icon_pause, "Pause", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE)));
            builder.setOngoing(true);
        } else {
            builder.addAction(new NotificationCompat.Action(R.drawable.exo_icon_play, "Play", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE)));
            builder.setOngoing(false);
        }
        builder.addAction(new NotificationCompat.Action(R.drawable.exo_icon_next, "Next", MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));
        // Compact view shows the three actions at indices 0, 1 and 2: previous, play or pause,
        // next.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2).setMediaSession(mediaSession.getSessionToken()));
        builder.setSmallIcon(R.drawable.ic_app_icon);
        return builder.build();
    }

    /**
     * Updates the media session playback state with the given state and position
     * and posts the change on the event bus.
     */

    private synchronized void updatePlaybackState(int state, int position) {
        if (currentMessage == null) {
            return;
        }
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
            EventBus.getDefault().post(new UserRole(currentMessage.id, position));
        } else {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
            EventBus.getDefault().post(new CountedRecord(currentMessage.id, state));
        }
        // Stopped and none clear the active queue item with -1; other states point it at the
        // current message id.
        if (state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_NONE) {
            stateBuilder.setActiveQueueItemId(-1);
        } else {
            stateBuilder.setActiveQueueItemId(currentMessage.id);
        }

        stateBuilder.setState(state, position, 1);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own package receives a root; returning null refuses other clients.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // No browsable children are offered.
        result.sendResult(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run before initMediaSession, because session callbacks use
        // messageFileStore.
        AndroidInjection.inject(this);
        notificationHelper = new MusicNotificationHelper(this);
        initMediaSession();
        registerNoisyReceiver();
    }

    /**
     * Forwards media button intents to the media session.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media button intents built by the notification actions arrive here and are dispatched to
        // the session callback.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        cancelProgressTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown releases the player, gives up focus and unregisters the receiver, then reports
        // STATE_NONE before the session is released, because updatePlaybackState still writes to
        // the session.
        cancelProgressTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        unregisterReceiver(noisyReceiver);
        updatePlaybackState(PlaybackStateCompat.STATE_NONE, -1);
        mediaSession.release();
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        stopForeground(true);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            // A cancelled Timer cannot be reused, so the field is cleared and startProgressTimer
            // creates a new one.
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }

    private void startProgressTimer() {
        // Cancelling first keeps at most one timer running.
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every PROGRESS_UPDATE_RATE ms, reading the position
                // from the current player.
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, mediaPlayer.getCurrentPosition());
            }
        }, 0, PROGRESS_UPDATE_RATE);
    }

    private void initMediaSession() {
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        // Session is built with the MediaButtonReceiver component, handles both media buttons and
        // transport controls, and shares its token so browser clients can connect.
        mediaSession = new MediaSessionCompat(getApplicationContext(), "Tag", mediaButtonReceiver, null);
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        PendingIntent mbrIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSession.setMediaButtonReceiver(mbrIntent);
        setSessionToken(mediaSession.getSessionToken());
    }

    private void registerNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Unregistered in onDestroy.
        registerReceiver(noisyReceiver, intentFilter);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (mediaPlayer != null) {
                    // Resumes only playback that a focus loss paused; startPlayback requests focus
                    // again. Volume is restored in either case to undo ducking.
                    if (!mediaPlayer.isPlaying() && resumeAfterFocusLoss) {
                        startPlayback();
                        resumeAfterFocusLoss = false;
                    }
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus: pause playback and remember whether to resume on regain
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pausePlayback();
                    resumeAfterFocusLoss = true;
                } else {
                    resumeAfterFocusLoss = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                if (mediaPlayer != null) mediaPlayer.setVolume(0.3f, 0.3f);
                break;
        }
    }
}
