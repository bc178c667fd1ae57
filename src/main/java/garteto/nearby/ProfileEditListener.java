package garteto.nearby;

/**
 * Click actions for the profile form: photo, gender picker and submit.
 */
public interface ProfileEditListener {
    void onPhotoClicked();

    void onGenderClicked();

    void onSubmitClicked();

    /**
     * The form's binding reports its gender row and its confirm button under these names.
     */
    default void onSubtitleClicked() {
        onGenderClicked();
    }

    default void onSignOutClicked() {
        onSubmitClicked();
    }
}
