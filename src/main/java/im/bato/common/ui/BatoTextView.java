package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn in the app's typeface.
 * The typeface follows the locale's language (see FontManager) and is picked when the view is
 * created; the style from the layout (bold, italic) is kept.
 */
public class BatoTextView extends AppCompatTextView {

    public BatoTextView(Context context) {
        super(context);
        init();
    }

    public BatoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Fonts.applyTo(this);
    }
}
