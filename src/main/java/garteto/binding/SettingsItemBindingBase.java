/*
 * Holds the icon, label and value views of a language row and a calendar row, plus the
 * LocaleSettingsListener view model that subclasses route clicks to.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;

import garteto.settings.LocaleSettingsListener;

public abstract class SettingsItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView calendarIcon;
    public final BatoTextView calendarText;
    public final BatoTextView calendarTextValue;
    public final AppCompatImageView languageIcon;
    public final BatoTextView languageText;
    public final BatoTextView languageTextValue;
    /**
     * LanguageCalendarBinding's setViewModel stores it here and reads it at click time, so
     * replacing it changes which listener receives later clicks.
     */
    protected LocaleSettingsListener viewModel;

    public abstract void setViewModel(LocaleSettingsListener localeSettingsListener);

    /**
     * The parameter order puts the calendar views before the language views.
     * LanguageCalendarBinding passes slots 6 to 8 and then 3 to 5 to match.
     */
    protected SettingsItemBindingBase(Object obj, View view, int i, AppCompatImageView calendarIcon, BatoTextView calendarText, BatoTextView calendarTextValue, AppCompatImageView languageIcon, BatoTextView languageText, BatoTextView languageTextValue) {
        super(obj, view, i);
        this.calendarIcon = calendarIcon;
        this.calendarText = calendarText;
        this.calendarTextValue = calendarTextValue;
        this.languageIcon = languageIcon;
        this.languageText = languageText;
        this.languageTextValue = languageTextValue;
    }
}
