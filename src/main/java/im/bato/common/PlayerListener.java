/*
 * Listener for three player lifecycle points: prepare, play and release.
 */
package im.bato.common;

public interface PlayerListener {
    void onPrepare();

    void onPlay();

    void onRelease();
}
