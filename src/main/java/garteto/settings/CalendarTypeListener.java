/*
 * Receives the choice made in LocaleSettingsFragment's calendar dialog.
 */
package garteto.settings;

public interface CalendarTypeListener {

    void onJalaliSelected();

    void onGregorianSelected();
}
