/*
 * Calendar systems used to format dates and stored through SettingsViewModel.
 */
package garteto.settings;

public enum CalendarType {
    JALALI, GREGORIAN, LUNAR
}
