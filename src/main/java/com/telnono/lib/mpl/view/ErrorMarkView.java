/*
 * Supplies MarkView with a cross, drawn as two separate diagonal strokes.
 */
package com.telnono.lib.mpl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * The red cross of a failed card-to-card payment (ctc_4).
 */
public final class ErrorMarkView extends MarkView {

    public ErrorMarkView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#E53935"));
    }

    @Override
    void addMark(Path path, float size) {
        path.moveTo(size * 0.33f, size * 0.33f);
        path.lineTo(size * 0.67f, size * 0.67f);
        // The second moveTo starts a new contour, so MarkView traces both diagonals at the same
        // time rather than one after the other.
        path.moveTo(size * 0.67f, size * 0.33f);
        path.lineTo(size * 0.33f, size * 0.67f);
    }
}
