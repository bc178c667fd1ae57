/*
 * Supplies MarkView with a check mark, drawn as one path of two joined strokes.
 */
package com.telnono.lib.mpl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * The green check mark of a successful card-to-card payment (ctc_4).
 */
public final class CheckMarkView extends MarkView {

    public CheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#43A047"));
    }

    @Override
    void addMark(Path path, float size) {
        // For size 100: from 28,52 down to 44,68, then up to 74,36, so the right arm is the longer
        // one.
        path.moveTo(size * 0.28f, size * 0.52f);
        path.lineTo(size * 0.44f, size * 0.68f);
        path.lineTo(size * 0.74f, size * 0.36f);
    }
}
