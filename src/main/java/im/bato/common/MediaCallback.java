/*
 * Two-method callback signalling that something has started and that it has stopped.
 */
package im.bato.common;

public interface MediaCallback {

    void onStop();

    void onStart();

}
