/*
 * Receives age, gender and avatar taps from the profile editing form.
 */
package garteto.settings;

public interface EditProfileListener {

    void onAgeClicked();

    void onGenderClicked();

    void onAvatarClicked();

}
