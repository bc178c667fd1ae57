/*
 * Receives taps on the language and calendar rows of the locale settings screen.
 */
package garteto.settings;

public interface LocaleSettingsListener {

    void onLanguageClicked();

    void onCalendarClicked();

}
