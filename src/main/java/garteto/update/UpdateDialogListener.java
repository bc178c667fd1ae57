package garteto.update;

public interface UpdateDialogListener {

    void onConfirm();
    void onCancel();
}
