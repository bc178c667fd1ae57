/*
 * View contract: shows messages by resource id and toggles a progress indicator.
 */
package garteto.presenter;

public interface MessageView {
    void showMessage(int resId);

    void showErrorMessage(int resId);

    void hideProgress();

    void showProgress();
}
