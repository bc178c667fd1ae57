/*
 * Writes each ResultCallback event as a debug log line prefixed with a tag, so it can serve as a
 * callback that does nothing but leave a trace. Subclasses override the events whose outcome
 * matters, as ApiClient does for onSuccess. It also measures its own age for timeout checks.
 */
package garteto.callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingCallback implements ResultCallback {
    protected static final Logger logger = LoggerFactory.getLogger(LoggingCallback.class);
    protected final String tag;
    /**
     * Wall-clock milliseconds at construction, so the timeout window starts when the callback is
     * created, not when a request is sent.
     */
    private final long createdAt;

    public LoggingCallback() {
        this("");
    }

    public LoggingCallback(String tag) {
        this.tag = tag;
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public void onSent(String message) {
        logger.debug("{}: onSent: [{}]", tag, message);
    }

    @Override
    public void onInvalidData() {
        logger.debug("{}: onInvalidData", tag);
    }

    @Override
    public void onError(Exception error) {
        // With the exception as the extra last argument, SLF4J logs its stack trace.
        logger.debug("{}: onError", tag, error);
    }

    @Override
    public void onCallExceed() {
        logger.debug("{}: onCallExceed", tag);
    }

    @Override
    public void onUnauthorized() {
        logger.debug("{}: onUnauthorized", tag);
    }

    @Override
    public void onUnauthenticated() {
        logger.debug("{}: onUnauthenticated", tag);
    }

    @Override
    public void onSuccess() {
        logger.debug("{}: onSuccess", tag);
    }

    @Override
    public void onNotDone() {
        logger.debug("{}: onNotDone", tag);
    }

    @Override
    public void onTimeout() {
        logger.debug("{}: onTimeout", tag);
    }

    @Override
    public void onProgress(double progress) {
        logger.debug("{}: onProgress: [{}]", tag, progress);
    }

    @Override
    public final boolean hasTimedOut(long timeout) {
        // Strictly greater: created at 1000 with timeout 500, it reports false at 1500 and true at
        // 1501.
        return System.currentTimeMillis() - createdAt > timeout;
    }

    @Override
    public Long getTimeout() {
        return null;
    }
}
