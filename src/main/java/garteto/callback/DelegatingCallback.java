/*
 * Forwards each ResultCallback event to a wrapped callback, so a subclass overrides only the
 * events it wants to change. onSuccess is left to subclasses, as the anonymous one in
 * ApiClient.fetchSalt shows.
 */
package garteto.callback;

public abstract class DelegatingCallback implements ResultCallback {
    /**
     * Not checked for null in the constructor, so a null delegate throws on the first forwarded
     * call.
     */
    protected final ResultCallback delegate;

    public DelegatingCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSent(String messageId) {
        delegate.onSent(messageId);
    }

    @Override
    public void onInvalidData() {
        delegate.onInvalidData();
    }

    @Override
    public void onError(Exception error) {
        delegate.onError(error);
    }

    @Override
    public void onCallExceed() {
        delegate.onCallExceed();
    }

    @Override
    public void onUnauthorized() {
        delegate.onUnauthorized();
    }

    @Override
    public void onUnauthenticated() {
        delegate.onUnauthenticated();
    }

    @Override
    public void onNotDone() {
        delegate.onNotDone();
    }

    @Override
    public void onTimeout() {
        delegate.onTimeout();
    }

    @Override
    public void onProgress(double total) {
        delegate.onProgress(total);
    }

    @Override
    public final boolean hasTimedOut(long timeout) {
        return delegate.hasTimedOut(timeout);
    }

    @Override
    public Long getTimeout() {
        return delegate.getTimeout();
    }
}
