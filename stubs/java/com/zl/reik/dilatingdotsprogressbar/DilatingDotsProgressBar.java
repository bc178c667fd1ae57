// Stand-in for DilatingDotsProgressBar (com.zl.reik.dilatingdotsprogressbar, not served here): only the members the app calls.
package com.zl.reik.dilatingdotsprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A row of dots that grow one after another in a loop while the view is shown.
 */
public class DilatingDotsProgressBar extends View {

    private static final int DEFAULT_NUMBER_OF_DOTS = 3;
    private static final long DILATION_DURATION_PER_DOT = 300L;
    private static final float DILATED_SCALE = 1.75f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private int numberOfDots = DEFAULT_NUMBER_OF_DOTS;
    private ValueAnimator animator;
    // Runs from 0 to numberOfDots; the dot nearest this position is the largest.
    private float wavePosition = -1f;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 3f * density;
        dotSpacing = 6f * density;
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(colors.getColor(0, 0xFF888888));
        colors.recycle();
    }

    public void setNumberOfDots(int numberOfDots) {
        this.numberOfDots = Math.max(0, numberOfDots);
        requestLayout();
        invalidate();
    }

    /**
     * Re-measures for the current number of dots and restarts the animation from the first dot.
     */
    public void refresh() {
        stopAnimation();
        requestLayout();
        invalidate();
        startAnimationIfShown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxRadius = dotRadius * DILATED_SCALE;
        int width = (int) Math.ceil(numberOfDots * 2 * maxRadius + Math.max(0, numberOfDots - 1) * dotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * maxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = dotRadius * DILATED_SCALE;
        float contentWidth = numberOfDots * 2 * maxRadius + Math.max(0, numberOfDots - 1) * dotSpacing;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + Math.max(0f, (availableWidth - contentWidth) / 2f) + maxRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < numberOfDots; i++) {
            float closeness = Math.max(0f, 1f - Math.abs(wavePosition - i));
            float radius = dotRadius * (1f + (DILATED_SCALE - 1f) * closeness);
            canvas.drawCircle(startX + i * (2 * maxRadius + dotSpacing), centerY, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimationIfShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimationIfShown();
        } else {
            stopAnimation();
        }
    }

    private void startAnimationIfShown() {
        if (animator != null || numberOfDots == 0 || !isAttachedToWindow() || !isShown()) {
            return;
        }
        animator = ValueAnimator.ofFloat(-1f, numberOfDots);
        animator.setDuration(DILATION_DURATION_PER_DOT * (numberOfDots + 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            wavePosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        wavePosition = -1f;
    }
}
