/*
 * View model for the settings screens; it hands the nearby switch to the injected NearbyInteractor
 * and the calendar type to the inherited session.
 */
package garteto.settings;

import androidx.databinding.ObservableBoolean;

import im.bato.common.ConversationViewModel2;
import garteto.nearby.NearbyInteractor;

import javax.inject.Inject;

public class SettingsViewModel extends ConversationViewModel2 {

    /**
     * Static, so one loading flag is shared by every instance.
     */
    private final static ObservableBoolean loading = new ObservableBoolean();
    @Inject
    protected NearbyInteractor settings;


    @Inject
    public SettingsViewModel() {
        super();
    }

    public void setLoading(boolean loading) {
        SettingsViewModel.loading.set(loading);
    }

    public boolean isNearbyEnabled() {
        return settings.isNearbyEnabled();
    }

    public void setNearbyEnabled(boolean enabled) {
        this.settings.setNearbyEnabled(enabled);
    }

    public CalendarType getCalendarType() {
        return session.getCalendarType();
    }

    public void setCalendarType(CalendarType calendarType) {
        session.setCalendarType(calendarType);
    }
}
