/*
 * Lets the view model reach back into the fragment: writing the input text with a cursor position,
 * reading the calendar type, and labelling a gender.
 */
package garteto.nearby;

import im.bato.common.model.request.user.UserUpdateRequest;

import garteto.settings.CalendarType;

public interface NearbyFilterCallback {
    void setTextAndSelection(String text, int selection);

    CalendarType getCalendarType();

    String genderLabel(UserUpdateRequest.Gender gender);
}
