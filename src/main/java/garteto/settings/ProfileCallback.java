/*
 * Declares a single callback method, onComplete, which takes no arguments and returns nothing.
 */
package garteto.settings;

public interface ProfileCallback {

    void onComplete();
}
