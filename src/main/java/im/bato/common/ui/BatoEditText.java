package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose input and hint are drawn in the app's typeface.
 * The typeface follows the locale's language (see FontManager) and is picked when the view is
 * created; the style from the layout (bold, italic) is kept.
 */
public class BatoEditText extends AppCompatEditText {

    public BatoEditText(Context context) {
        super(context);
        init();
    }

    public BatoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Fonts.applyTo(this);
    }
}
