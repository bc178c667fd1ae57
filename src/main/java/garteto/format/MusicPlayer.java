/*
 * Drives playback in MusicService from an activity through a MediaBrowserCompat connection.
 * connect2 pauses the previous session, stores the activity and media id and connects a browser;
 * connectionCallback then builds a controller from the session token, attaches it to the activity
 * and plays the stored id. The other methods look the controller up on the activity each call and
 * do nothing or return a default while it or its playback state is missing.
 */
package garteto.format;

import android.app.Activity;
import android.content.ComponentName;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import im.bato.media.MusicService;

import garteto.grouprecord.CountedRecord;
import garteto.model.ChatType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MusicPlayer {
    protected final Logger logger = LoggerFactory.getLogger(MusicPlayer.class);
    private Activity activity;

    private Long mediaId;

    private ChatType track;

    private MediaControllerCompat controller;

    private MediaBrowserCompat browser;

    /**
     * 0 when unavailable, matching PlaybackStateCompat.STATE_NONE.
     */
    public int getPlaybackState2() {
        if (isControllerUnavailable()) {
            return 0;
        }
        return MediaControllerCompat.getMediaController(activity).getPlaybackState().getState();
    }

    private boolean isControllerUnavailable() {
        // True when any link from activity to controller, its transport controls or its playback
        // state is null; the getters and transport methods check this before walking the chain.
        return activity == null || MediaControllerCompat.getMediaController(activity) == null || MediaControllerCompat.getMediaController(activity).getTransportControls() == null || MediaControllerCompat.getMediaController(activity).getPlaybackState() == null;
    }

    public Long getQueueItemId() {
        if (activity == null || isControllerUnavailable()) {
            return null;
        }
        return MediaControllerCompat.getMediaController(activity).getPlaybackState().getActiveQueueItemId();
    }

    public void connect2(Activity activity, ChatType item, Long mediaId) {
        // Runs against the previous activity before the fields are replaced, so a track already
        // playing is paused; on the first call activity is null and this does nothing.
        disconnect();
        this.mediaId = mediaId;
        this.track = item;
        this.activity = activity;

        browser = new MediaBrowserCompat(activity.getApplicationContext(), new ComponentName(this.activity, MusicService.class), connectionCallback, this.activity.getIntent().getExtras());
        browser.connect();
    }

    public void disconnect() {
        // A non-null queue item id is the test for a live session; without one the browser is left
        // as is.
        if (getQueueItemId() != null) {
            MediaControllerCompat.getMediaController(activity).getTransportControls().pause();

            if (browser != null) {
                browser.disconnect();
                browser = null;
                // Posts a CountedRecord built from getQueueItemId() and 1 on the default EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountedRecord(getQueueItemId(), 1));
            }
        }
    }

    public void pause2() {
        if (activity == null || isControllerUnavailable()) {
            return;
        }
        MediaControllerCompat.getMediaController(activity).getTransportControls().pause();
    }

    public void play2() {
        if (activity == null || isControllerUnavailable()) {
            return;
        }
        MediaControllerCompat.getMediaController(activity).getTransportControls().play();
    }

    public void release() {
        if (activity == null || isControllerUnavailable()) {
            return;
        }

        // The browser is disconnected after the custom action, but the field keeps its reference.
        MediaControllerCompat.getMediaController(activity).getTransportControls().sendCustomAction("CUSTOM_ACTION_DESTROY", null);
        if (browser != null) {
            browser.disconnect();
        }
    }

    public void seekTo2(long pos) {
        if (activity == null || isControllerUnavailable())
            return;

        MediaControllerCompat.getMediaController(activity).getTransportControls().seekTo(pos);
    }

    public int getRepeatMode2() {
        // -1 when unavailable, the value PlaybackStateCompat uses for REPEAT_MODE_INVALID.
        if (activity == null || isControllerUnavailable())
            return -1;

        return MediaControllerCompat.getMediaController(activity).getRepeatMode();
    }

    public void setRepeatMode2(int mode) {
        if (activity == null || isControllerUnavailable())
            return;

        MediaControllerCompat.getMediaController(activity).getTransportControls().setRepeatMode(mode);
    }

    /**
     * A getter for the current position of a track
     *
     * @return The position of a playback
     */
    public long getPosition() {
        if (activity == null || isControllerUnavailable()) {
            return -1;
        }

        // With null, the position is extrapolated from the last reported one using playback speed
        // and the time elapsed since that state was set.
        return MediaControllerCompat.getMediaController(activity).getPlaybackState().getCurrentPosition(null);
    }

    private MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            super.onConnected();
            try {
                controller = new MediaControllerCompat(activity, browser.getSessionToken());
                MediaControllerCompat.setMediaController(activity, controller);
                // The media id is sent as a string, so a null id goes out as the text null; a
                // RuntimeException here is only logged.
                MediaControllerCompat.getMediaController(activity).getTransportControls().playFromMediaId("" + mediaId, null);
            } catch (RuntimeException e) {
                logger.error("An error occurred during initiating a connection to the music service {}", e.getMessage());
            }
        }
    };
}
