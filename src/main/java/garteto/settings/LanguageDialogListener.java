/*
 * Receives the language chosen in LocaleSettingsFragment's language dialog.
 */
package garteto.settings;

public interface LanguageDialogListener {

    void onPersianSelected();

    void onEnglishSelected();

}
