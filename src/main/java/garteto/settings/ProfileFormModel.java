/*
 * Form state for profile editing, seeded from a ProfileModel kept in the inherited field pre. Each
 * setter stores its value, refreshes any derived label through the callbacks, reruns validate and
 * then notifies observers. validate compares the form with pre to decide whether saving is
 * allowed, both with and without counting an avatar change. onBirthdateChanged masks partial
 * typing as four, two and two characters split by slashes, converts a full date to millis in the
 * current calendar, and writes the label and cursor back through the callbacks.
 */
package garteto.settings;

import im.bato.common.model.BaseModel;
import im.bato.common.model.request.user.UserUpdateRequest;

import garteto.model.ProfileModel;
import garteto.nearby.NearbyFilterCallback;
import garteto.format.AppUtils;
import garteto.format.DateUtils;
import garteto.format.StringUtils;

public class ProfileFormModel extends BaseModel {
    private String displayName;
    private String bio;
    private UserUpdateRequest.Gender gender;
    private String birthdate;
    private Long birthdate2;
    private NearbyFilterCallback callbacks;
    private String birthdateLabel;


    public ProfileFormModel(ProfileModel pre, NearbyFilterCallback callbacks) {
        // callbacks must be non-null and assigned first, because setGender and setBirthdate use it
        // for labels; pre must be set before them because validate reads it.
        this.callbacks = callbacks;

        this.pre = pre;
        displayName = pre == null ? null : pre.displayName;
        bio = pre == null ? null : pre.description;
        gender = pre == null ? null : pre.gender;

        // setGender and setBirthdate are called here to build the initial labels, so the form
        // shows them before any edit.
        setGender(gender);

        birthdate2 = pre == null ? null : pre.birthDate;
        setBirthdate(birthdate2);
    }

    @Override
    protected void validate() {
        // A blank display name never allows saving. Example: pre name "A" and form name "B" give
        // hasAnyChanges true; clearing gender or birthdate to null does not count as a change.
        boolean hasData = StringUtils.isNotBlank(displayName);
        if (pre != null) {
            boolean hasAnyChanges = AppUtils.isDifferent(displayName, pre.displayName) ||
                    AppUtils.isDifferent(bio, pre.description) ||
                    (gender != null && gender != pre.gender) ||
                    (birthdate2 != null && !birthdate2.equals(pre.birthDate));

            hasDataWithoutAvatar = hasData && hasAnyChanges;
            // hasDataWithoutAvatar ignores the avatar, while hasData also accepts an avatar change
            // alone; without pre, any non-blank name is enough.
            hasData = hasData && (hasAnyChanges || isAvatarChanged());
        }
        this.hasData = hasData;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        validate();
        notifyChange();
    }


    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
        validate();
        notifyChange();
    }

    public UserUpdateRequest.Gender getGender() {
        return gender;
    }

    public void setGender(UserUpdateRequest.Gender gender) {
        this.gender = gender;
        // The gender label is kept in the field named birthdate and returned by getGenderLabel.
        this.birthdate = callbacks.genderLabel(gender);
        validate();
        notifyChange();
    }

    public Long getBirthdate() {
        return birthdate2;
    }

    public void setBirthdate(Long birthdate) {
        this.birthdate2 = birthdate;

        // A null birthdate shows eight minus signs, the same placeholder onBirthdateChanged pads
        // with.
        this.birthdateLabel = birthdate == null ? "−−−−−−−−"
                : AppUtils.formatDate(birthdate, callbacks.getCalendarType());

        validate();
        notifyChange();
    }

    public String digitsOnly(String text)
    {
        // Keeps only digits: the first branch drops anything that is not a digit or dot, and the
        // second drops dots.
        return text.replaceAll("[^\\d.]|\\.", "");
    }

    public String getGenderLabel() {
        return birthdate;
    }

    public String getBirthdateLabel() {
        return birthdateLabel;
    }

    public void onBirthdateChanged(final String text) {
        // Text equal to the current label needs no work; this also catches the label this method
        // writes back through setTextAndSelection.
        if (text.equals(birthdateLabel)) return;

        final String valuev = digitsOnly(text);
        final String valueOld = digitsOnly(birthdateLabel);

        // The cursor starts after the last typed digit, and the loop below adds one position per
        // slash passed: 5 digits give 6, and 6 digits give 8.
        int cursor = valuev.length();

        // account for the "/" separators before the cursor
        for (int d = 4; d <= valuev.length() && d <= 6; d += 2) {
            cursor++;
        }

        // When the digits did not change, such as after deleting a slash, the cursor steps back
        // one place.
        if (valuev.equals(valueOld)) cursor--;

        String label;

        if (valuev.length() < 8) {
            String defaultDate = "−−−−−−−−";
            // Example: the digits "1370" pad to "1370−−−−", which is shown as "1370/−−/−−".
            String validText = valuev + defaultDate.substring(valuev.length());

            label = String.format("%s/%s/%s", validText.substring(0, 4), validText.substring(4, 6), validText.substring(6, 8));

            // An incomplete date clears the stored birthdate.
            birthdate2 = null;
        } else {
            // Only the first eight digits are read as year, month and day; any further digits are
            // ignored.
            int year = Integer.parseInt(valuev.substring(0, 4));
            int month = Integer.parseInt(valuev.substring(4, 6));
            int day = Integer.parseInt(valuev.substring(6, 8));

            // Millis and label both use the calendar type from callbacks.
            birthdate2 = DateUtils.toMillis(year, month, day, callbacks.getCalendarType());
            label = AppUtils.formatDate(birthdate2, callbacks.getCalendarType());
        }


        if (cursor < 0) cursor = 0;

        this.birthdateLabel = label;

        // A cursor at or past the end is clamped to the label's length, since birthdateLabel was
        // just set to label.
        callbacks.setTextAndSelection(label, cursor >= label.length() ? birthdateLabel.length() : cursor);

        validate();
        notifyChange();
    }
}
