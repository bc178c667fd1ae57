package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose label is drawn in the app's typeface.
 * The typeface follows the locale's language (see FontManager) and is picked when the view is
 * created; the style from the layout (bold, italic) is kept.
 */
public class BatoButton extends AppCompatButton {

    public BatoButton(Context context) {
        super(context);
        init();
    }

    public BatoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Fonts.applyTo(this);
    }
}
