/*
 * Abstract binding for a two-row chooser with a calendar row and a language row. It holds the icon
 * and text views of both rows, plus a PrivacyListener variable that the subclass stores and calls
 * when a row is clicked.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import garteto.settings.PrivacyListener;

public abstract class LanguageChooserBinding extends ViewDataBinding {
    public final AppCompatImageView calendarIcon;
    public final BatoTextView calendarText;
    public final AppCompatImageView languageIcon;
    public final BatoTextView languageText;
    /**
     * Written only through setHandler, and read at click time by the subclass.
     */
    protected PrivacyListener handler;

    protected LanguageChooserBinding(Object obj, View view, int i, AppCompatImageView calendarIcon, BatoTextView calendarText, AppCompatImageView languageIcon, BatoTextView languageText) {
        super(obj, view, i);
        this.calendarIcon = calendarIcon;
        this.calendarText = calendarText;
        this.languageIcon = languageIcon;
        this.languageText = languageText;
    }

    public abstract void setHandler(PrivacyListener privacyListener);
}
