/*
 * Observable filter form for the nearby search, holding the search text, a gender, a distance and
 * a searching flag. Every setter calls notifyChange, so data-bound views re-read all properties
 * after any single change. getGenderLabel and formatDistance turn the stored gender and distance
 * into display strings for those views.
 */
package garteto.nearby;

import android.content.Context;

import androidx.databinding.BaseObservable;

import im.bato.R;
import im.bato.common.model.request.user.UserUpdateRequest;

import garteto.settings.CalendarType;
import garteto.format.AppUtils;
import garteto.gender.GenderLabel;

public class NearbyFilterState extends BaseObservable {
    private String searchText;
    private UserUpdateRequest.Gender gender;
    /**
     * A boxed Long, so null marks an unset value; formatDistance treats null and 0 alike.
     */
    private Long distance;
    private boolean searching;

    public String getName() {
        return searchText;
    }

    public void setName(String searchText) {
        this.searchText = searchText;
        notifyChange();
    }

    public UserUpdateRequest.Gender getGender() {
        return gender;
    }

    public void setGender(UserUpdateRequest.Gender gender) {
        this.gender = gender;
        notifyChange();
    }

    public Long getDistance() {
        return distance;
    }

    public String getGenderLabel(Context ctx) {
        // A null gender shows the string_empty resource instead of failing in
        // GenderLabel.fromGender.
        return gender == null ? ctx.getString(R.string.string_empty) : ctx.getString(GenderLabel.fromGender(gender).getLabelRes());
    }

    public void setDistance(Long distance) {
        this.distance = distance;
        notifyChange();
    }

    public String formatDistance(CalendarType type) {
        // Null or 0 shows a placeholder of eight minus signs; any other value is formatted by
        // AppUtils.formatDate under the given calendar type.
        return distance != null && distance != 0
                ? AppUtils.formatDate(this.distance, type)
                : "\u2212\u2212\u2212\u2212\u2212\u2212\u2212\u2212";
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        notifyChange();
    }
}
