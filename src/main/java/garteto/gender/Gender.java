/*
 * Translates the gender carried by a user update request into this enum, and gives each value a
 * string resource for display.
 */
package garteto.gender;

import im.bato.R;
import im.bato.common.model.request.user.UserUpdateRequest;

public enum Gender {
    MALE,
    FEMALE,
    UNKNOWN;

    public static Gender fromGender(UserUpdateRequest.Gender gender) {
        // A null argument throws NullPointerException from the switch, and any constant not listed
        // here maps to UNKNOWN.
        switch (gender) {
            case MALE:
                return MALE;
            case FEMALE:
                return FEMALE;
            case UNKNOWN:
                return UNKNOWN;
            default:
                return UNKNOWN;
        }
    }

    public int getLabelRes() {
        // Only FEMALE and MALE return inside the switch; UNKNOWN falls through to the anonymous
        // label.
        switch (this) {
            case FEMALE:
                return R.string.female;
            case MALE:
                return R.string.male;
        }
        return R.string.anonymous;
    }
}
