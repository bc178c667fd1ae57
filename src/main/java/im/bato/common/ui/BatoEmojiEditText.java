package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiEditText;

/**
 * Edit text that shows typed emoji as images (the installed EmojiProvider's), for use with an
 * EmojiPopup, and its other text in the app's typeface.
 * The typeface follows the locale's language (see FontManager) and is picked when the view is
 * created; the style from the layout (bold, italic) is kept.
 */
public class BatoEmojiEditText extends EmojiEditText {

    public BatoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public BatoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Fonts.applyTo(this);
    }
}
