/*
 * Contract for objects told when something starts and when it stops.
 */
package garteto.presenter;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
