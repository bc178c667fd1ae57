package garteto.groupmember;

/**
 * Listener with two outcomes: a choice was made, or it was cleared.
 */
public interface GenderDialogListener {
    void onSelected();

    void onCleared();
}
