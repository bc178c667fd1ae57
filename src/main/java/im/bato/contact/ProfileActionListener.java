/*
 * Click callbacks of the profile sheet. ProfileFragment's implementation turns each into
 * navigation, a contact request or a clipboard copy.
 */
package im.bato.contact;

import garteto.model.ProfileModel;

public interface ProfileActionListener {

    void onChatClicked();

    void onAvatarClicked();

    void onBlockClicked();

    void onUnblockClicked();

    void onPhoneClicked(ProfileModel model);

    void onDescriptionClicked(ProfileModel model);

    void onDeleteClicked();

    void onChatClicked2();

    void onBackClicked();
}
