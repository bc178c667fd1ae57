/*
 * Builds the circle and the subclass's mark into one path on every draw, sized to the padded
 * content square, and strokes only the first fraction progress of each contour. playAnimation
 * drives progress from 0 to 1; without it progress stays 1 and the whole shape shows. Subclasses
 * supply the color and the mark.
 */
package com.telnono.lib.mpl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Shared drawing of the result marks on the card-to-card receipt page: a circle with a mark inside,
 * drawn as strokes that playAnimation traces from nothing to the whole shape.
 */
abstract class MarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shape = new Path();
    private final Path visible = new Path();
    private float progress = 1f;
    private ValueAnimator animator;

    MarkView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
    }

    /**
     * Adds the mark inside the circle to path, for a square of side size starting at 0,0.
     */
    abstract void addMark(Path path, float size);

    /**
     * Traces the circle and the mark over 600 ms, then runs onEnd on the main thread.
     */
    public void playAnimation(final Runnable onEnd) {
        // Cancelling a running animator also fires its end listener, so an earlier onEnd still
        // runs before the new trace starts.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // Stroke width scales with size: a 140 px square gives a 10 px stroke and inner 130, a
        // circle of radius 65 centered at 65,65.
        float stroke = size / 14f;
        paint.setStrokeWidth(stroke);
        float inner = size - stroke;
        shape.reset();
        shape.addCircle(inner / 2f, inner / 2f, inner / 2f, Path.Direction.CW);
        addMark(shape, inner);
        visible.reset();
        PathMeasure measure = new PathMeasure(shape, false);
        do {
            // Each contour gets the same fraction of its own length, so at progress 0.5 half the
            // circle and half of each mark stroke show; true starts each piece with a move so no
            // line joins them.
            measure.getSegment(0, measure.getLength() * progress, visible, true);
        } while (measure.nextContour());
        canvas.save();
        // Centers the square in the padded area and adds half the stroke, because strokes straddle
        // the path and would otherwise be clipped at the edges.
        canvas.translate(getPaddingLeft() + stroke / 2f + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f,
                getPaddingTop() + stroke / 2f + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f);
        canvas.drawPath(visible, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates to a detached view; the end listener, and so onEnd, still runs.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
