package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiTextView;

/**
 * Text view that shows emoji as images (the installed EmojiProvider's) and its other text in the
 * app's typeface.
 * The typeface follows the locale's language (see FontManager) and is picked when the view is
 * created; the style from the layout (bold, italic) is kept.
 */
public class BatoEmojiTextView extends EmojiTextView {

    public BatoEmojiTextView(Context context) {
        super(context);
        init();
    }

    public BatoEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Fonts.applyTo(this);
    }
}
