/*
 * Draws a square ring: a faint full circle in the chosen color at 30% of its alpha, and over it an
 * arc starting at 12 o'clock whose clockwise sweep is progress out of max. Stroke width, color and
 * the progress values come from styled attributes, and setProgress changes progress and redraws.
 */
package im.bato.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import im.bato.ResourceIds;

public class CircleProgressBar extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float strokeWidth = 4.0f;
    private float progress = 0.0f;
    private int offset = 0;
    private int max = 100;
    private RectF bounds;
    private int startAngle = -90;
    private int color = Color.DKGRAY;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        bounds = new RectF();

        // Attributes are read by index from the CircleProgressBar styleable array, keeping the
        // field defaults when absent; recycle runs even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, ResourceIds.Styleables.CircleProgressBar, 0, 0);
        try {
            strokeWidth = a.getDimension(3, strokeWidth);
            progress = a.getFloat(2, progress);
            color = a.getInt(4, color);
            offset = a.getInt(1, offset);
            max = a.getInt(0, max);
        } finally {
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(withAlpha(color, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    private int withAlpha(int color, float alphaValue) {
        // Scales only the alpha channel, so an opaque color becomes alpha round(255 * 0.3) = 77.
        int alpha = Math.round(Color.alpha(color) * alphaValue);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller resolved side so the view is square, and insets the oval by half the
        // stroke so the ring isn't clipped; size 48 with stroke 4 gives bounds (2, 2, 46, 46).
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
        bounds.set(
                0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                size - strokeWidth / 2,
                size - strokeWidth / 2
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw background
        canvas.drawOval(bounds, backgroundPaint);
        // Canvas angles start at 3 o'clock and grow clockwise, so startAngle -90 begins at the
        // top; progress 25 of max 100 sweeps 90 degrees.
        float angle = 360 * progress / max + 0;
        canvas.drawArc(bounds, startAngle, angle, false, progressPaint);
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }
}
