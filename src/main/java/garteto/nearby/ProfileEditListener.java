package garteto.nearby;

/**
 * Click actions for the profile form: photo, gender picker and submit.
 */
public interface ProfileEditListener {
    void onPhotoClicked();

    void onGenderClicked();

    void onSubmitClicked();
}
