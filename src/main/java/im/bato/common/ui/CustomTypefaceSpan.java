/*
 * A TypefaceSpan that sets a stored Typeface on the paint for both measuring and drawing, so
 * measured widths match the drawn glyphs. Build it with create, which sets the typeface; the plain
 * constructor leaves the typeface null.
 */
package im.bato.common.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private Typeface typeface;

    public CustomTypefaceSpan(String family) {
        super(family);
    }

    public static TypefaceSpan create(Typeface newType) {
        CustomTypefaceSpan span = new CustomTypefaceSpan(FontManager.getTypefaceAssetPath());
        span.typeface = newType;

        return span;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    private void applyTypeface(Paint paint) {
        paint.setTypeface(typeface);
    }

}
