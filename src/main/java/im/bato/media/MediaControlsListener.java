/*
 * Callbacks for previous, next, play and pause control requests.
 */
package im.bato.media;

public interface MediaControlsListener {

    void onPreviousTrack();

    void onNextTrack();

    void onPlayRequested();

    void onPauseRequested();
}
