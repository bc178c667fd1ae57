package garteto.gender;

import im.bato.common.model.request.user.UserUpdateRequest;

/**
 * The nearby screens' name for looking up a gender's label: the label itself comes from Gender.
 */
public final class GenderLabel {

    private GenderLabel() {
    }

    public static Gender fromGender(UserUpdateRequest.Gender gender) {
        return Gender.fromGender(gender);
    }
}
