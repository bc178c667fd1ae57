package garteto.callback;

import java.util.concurrent.TimeoutException;

import org.slf4j.LoggerFactory;

/**
 * Receives the outcome of a server call. A queued request hears twice from the server: the HTTP
 * reply of the POST arrives as onSuccess(String), and the push notification carrying the same
 * request id later completes it with onSuccess(). Direct calls end with one of the two.
 *
 * Several events go by two names, one used where the network layer reports them and one that the
 * callback classes override:
 * onComplete and onSuccess(), onSuccess(String) and onSent, onRateLimited (429) and onCallExceed,
 * onNotAcceptable (406) and onInvalidData, onForbidden (403) and onUnauthenticated, onCancelled and
 * onNotDone, onTimedOut and onTimeout, isTimedOut and hasTimedOut, getTimeoutMillis and
 * getTimeout. The first name of each pair forwards to the second, so an implementation overrides
 * the second. Only onComplete and onSuccess() forward to each other: the request queue's wrapper
 * overrides onComplete and callers' callbacks override onSuccess(), and each must reach the other.
 * An implementation therefore overrides at least one of those two.
 */
public interface ResultCallback {

    void onError(Exception error);

    /**
     * A 401 reply.
     */
    void onUnauthorized();

    /**
     * Percent of a file upload or download done so far.
     */
    void onProgress(double progress);

    default void onSuccess() {
        onComplete();
    }

    default void onComplete() {
        onSuccess();
    }

    /**
     * The body of a 200 reply. For a queued request this only means the server accepted it; its
     * result comes later through onSuccess().
     */
    default void onSuccess(String data) {
        onSent(data);
    }

    default void onSent(String data) {
        LoggerFactory.getLogger(getClass()).debug("request accepted, reply [{}]", data);
    }

    default void onRateLimited() {
        onCallExceed();
    }

    default void onCallExceed() {
        onError(new IllegalStateException("call limit exceeded"));
    }

    default void onNotAcceptable() {
        onInvalidData();
    }

    default void onInvalidData() {
        onError(new IllegalArgumentException("invalid data"));
    }

    default void onForbidden() {
        onUnauthenticated();
    }

    default void onUnauthenticated() {
        onError(new SecurityException("not authenticated"));
    }

    default void onCancelled() {
        onNotDone();
    }

    default void onNotDone() {
        onError(new IllegalStateException("request not done"));
    }

    /**
     * A step that the call depended on failed before the call was made.
     */
    default void onFailure() {
        onNotDone();
    }

    /**
     * The push connection is down, so nothing was sent.
     */
    default void onNotConnected() {
        onError(new IllegalStateException("not connected"));
    }

    default void onTimedOut() {
        onTimeout();
    }

    default void onTimeout() {
        onError(new TimeoutException("request timed out"));
    }

    default boolean isTimedOut(long timeoutMillis) {
        return hasTimedOut(timeoutMillis);
    }

    /**
     * A callback that keeps no creation time never times out.
     */
    default boolean hasTimedOut(long timeoutMillis) {
        return false;
    }

    default Long getTimeoutMillis() {
        return getTimeout();
    }

    /**
     * The callback's own timeout in milliseconds, or null to use the request queue's default.
     */
    default Long getTimeout() {
        return null;
    }
}
