package im.bato.common.ui;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Typeface access for views and dialogs. The typeface itself comes from FontManager, so it follows
 * the current locale's language and stays null until FontManager.loadTypefaces has run.
 */
public final class Fonts {

    private Fonts() {
    }

    /**
     * The locale's typeface at its regular weight; bold and italic are derived from it by the
     * style passed to setTypeface.
     */
    public static Typeface getRegular() {
        return FontManager.getCurrentTypeface();
    }

    /**
     * Gives the view the locale's typeface while keeping the style (bold, italic) its current
     * typeface carries, e.g. from android:textStyle. Nothing changes in the layout editor or while
     * the typefaces are not loaded yet.
     */
    static void applyTo(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        Typeface typeface = getRegular();
        if (typeface == null) {
            return;
        }
        Typeface current = view.getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        view.setTypeface(typeface, style);
    }
}
