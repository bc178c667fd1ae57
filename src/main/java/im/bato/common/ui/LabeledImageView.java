package im.bato.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that writes its content description over its image, so a round button whose
 * placeholder art has no word (the splash's next button) still says what it does. The word moves
 * with the view, animations included.
 */
public class LabeledImageView extends AppCompatImageView {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        if (label == null || label.length() == 0) {
            return;
        }
        // The typeface is read at draw time, as FontManager may load it after this view was made.
        Typeface typeface = Fonts.getRegular();
        textPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
        // A quarter of the height, smaller where the word would pass three quarters of the width.
        textPaint.setTextSize(getHeight() / 4f);
        float width = textPaint.measureText(label, 0, label.length());
        if (width > getWidth() * 0.75f) {
            textPaint.setTextSize(textPaint.getTextSize() * getWidth() * 0.75f / width);
        }
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(label, 0, label.length(), getWidth() / 2f, baseline, textPaint);
    }
}
