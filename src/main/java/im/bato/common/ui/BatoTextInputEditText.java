package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Material text field input drawn in the app's typeface. A surrounding TextInputLayout takes the
 * typeface for its floating hint from this view when it is attached.
 * The typeface follows the locale's language (see FontManager) and is picked when the view is
 * created; the style from the layout (bold, italic) is kept.
 */
public class BatoTextInputEditText extends TextInputEditText {

    public BatoTextInputEditText(Context context) {
        super(context);
        init();
    }

    public BatoTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatoTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Fonts.applyTo(this);
    }
}
