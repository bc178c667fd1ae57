package im.bato.contact;

import garteto.model.ProfileModel;

/**
 * The contact draft as ProfileViewModel holds it while the edit form is open.
 */
public class EditableProfile extends ContactDraftModel {

    public EditableProfile(ProfileModel pre) {
        super(pre);
    }
}
