package garteto.presenter;

import garteto.callback.LoggingCallback;
import garteto.holder2.Placeholder;

import org.greenrobot.eventbus.EventBus;

/**
 * The logic of the presenters.
 * It knows the general logic for handling results (success, errors, crashes), based on this logic does the update UI
 */
public abstract class BasePresenter extends LoggingCallback {

    /**
     * All failure callbacks except onUnauthenticated end in showError; onError logs the exception
     * first.
     */
    @Override
    public void onInvalidData() {
        showError();
    }

    @Override
    public void onNotDone() {
        showError();
    }

    @Override
    public void onError(final Exception e) {
        logger.error("error: ", e);
        showError();
    }

    @Override
    public void onCallExceed() {
        showError();
    }

    @Override
    public void onUnauthorized() {
        showError();
    }

    /**
     * Unauthenticated shows no error; a new Placeholder goes to the default EventBus instead.
     */
    @Override
    public void onUnauthenticated() {
        EventBus.getDefault().post(new Placeholder());
    }

    /**
     * Success calls reload rather than showing anything itself.
     */
    @Override
    public void onSuccess() {
        reload();
    }

    @Override
    public void onTimeout() {
        showError();
    }

    protected abstract void reload();

    protected abstract void showError();
}
