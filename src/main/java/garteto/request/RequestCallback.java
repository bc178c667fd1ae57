package garteto.request;

import garteto.messages.TextListener;
import garteto.presenter.BasePresenter;

/**
 * A presenter callback that also takes a text result: the body of a direct call's 200 reply (a
 * payment token, for example) or text the user entered. Success and failure still end in reload
 * and showError as for any BasePresenter.
 */
public abstract class RequestCallback extends BasePresenter implements TextListener {

    /**
     * The reply body is handed to onResult.
     */
    @Override
    public void onSuccess(String data) {
        onResult(data);
    }

    /**
     * Without an override the result is only logged, as LoggingCallback logs a sent request.
     */
    @Override
    public void onResult(String result) {
        onSent(result);
    }
}
