package garteto.update;

public interface UpdateDialogListener {

    void onConfirm();
    void onCancel();

    /**
     * The cancel button shown while the download runs.
     */
    default void onRetryClicked() {
        onCancel();
    }

    /**
     * The action button shown whenever no download runs.
     */
    default void onActionClicked() {
        onConfirm();
    }
}
