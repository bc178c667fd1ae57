/*
 * Single-method callback invoked with no arguments when an operation succeeds.
 */
package garteto.presenter;

public interface SuccessCallback {

    void onSuccess();
}
