package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the chat message layouts (the binding's chatimage). Callers use it as a plain
 * AppCompatImageView: tinting and the vector drawables come from the AppCompat base.
 */
public class BatoImageView extends AppCompatImageView {

    public BatoImageView(Context context) {
        super(context);
    }

    public BatoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
