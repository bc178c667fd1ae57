package garteto.groupmember;

/**
 * Listener with two outcomes: a choice was made, or it was cleared.
 */
public interface GenderDialogListener {
    void onFemaleSelected();

    void onMaleSelected();

    /**
     * The gender_dialog rows as its binding reports them: the first choice row (male) confirms,
     * the second (female) is the other answer.
     */
    default void onConfirm() {
        onMaleSelected();
    }

    default void onCancel() {
        onFemaleSelected();
    }
}
