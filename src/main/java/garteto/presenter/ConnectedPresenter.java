/*
 * Ties request outcomes to a MessageView. Building the presenter shows progress at once, and each
 * result callback hides it before the base handling runs. Most failures then end in showError,
 * which shows the request_failed string. Success runs the subclass's reload, and lost
 * authentication posts a Placeholder event.
 */
package garteto.presenter;

import im.bato.R;

public abstract class ConnectedPresenter extends BasePresenter {

    private final MessageView view;

    /**
     * The view is assigned before startLoading because that call uses it; a null view fails right
     * here.
     */
    public ConnectedPresenter(MessageView view) {
        this.view = view;
        startLoading();
    }

    @Override
    public void onInvalidData() {
        stopLoading();
        super.onInvalidData();
    }

    @Override
    public void onNotDone() {
        stopLoading();
        super.onNotDone();
    }

    @Override
    public void onError(final Exception e) {
        stopLoading();
        super.onError(e);
    }

    @Override
    public void onCallExceed() {
        // Unlike the other callbacks this one does not delegate to the base, so only call_exceed
        // is shown and not request_failed.
        view.showErrorMessage(R.string.call_exceed);
        stopLoading();
    }

    @Override
    public void onUnauthorized() {
        stopLoading();
        super.onUnauthorized();
    }

    @Override
    public void onUnauthenticated() {
        stopLoading();
        super.onUnauthenticated();
    }

    @Override
    public void onSuccess() {
        stopLoading();
        super.onSuccess();
    }

    @Override
    public void onTimeout() {
        stopLoading();
        super.onTimeout();
    }

    public void showNotConnected() {
        stopLoading();
        view.showMessage(R.string.not_connected);
    }

    private void startLoading() {
        view.showProgress();
    }

    public void stopLoading() {
        view.hideProgress();
    }

    @Override
    protected void showError() {
        view.showErrorMessage(R.string.request_failed);
    }

}
