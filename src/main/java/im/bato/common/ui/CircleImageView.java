/*
 * Shows the view's drawable cropped to a centered circle, painted through a BitmapShader, with an
 * optional ring stroke and a translucent overlay while a touch inside the circle is held. Every
 * image setter calls updateShader, which turns the drawable into a bitmap, wraps it in a shader
 * and lets updateMatrix fit it to bounds. onSizeChanged recomputes bounds and strokeBounds and
 * refits the matrix, and onDraw then paints fill, stroke and highlight in that order. Touches that
 * start outside the circle are refused, so the corners of the rectangle don't react.
 */
package im.bato.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import im.bato.ResourceIds;

public class CircleImageView extends AppCompatImageView {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint highlightPaint;
    /**
     * Largest square inside the padding, centered in the view. The fill, the highlight and the
     * touch test use it, and it stays empty until the first onSizeChanged.
     */
    private RectF bounds;
    private RectF strokeBounds;

    private boolean highlightEnabled;
    /**
     * Set only at the end of the constructor. The superclass constructor can call the image
     * setters before the paints exist, so updateShader returns early until this is true.
     */
    private boolean initialized;
    private boolean pressed;

    private Shader shader;
    private Bitmap bitmap;
    private Matrix matrix;
    
    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int strokeColor = Color.TRANSPARENT;
        float strokeWidth = 0;
        // Defaults used when no attribute set is given or an attribute is absent from it.
        boolean highlightEnabled = true;
        int highlightColor = 0x32000000;

        // Values are read by index from the CircleImageView styleable array, and the TypedArray is
        // recycled once read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.CircleImageView, 0, 0);
            strokeColor = a.getColor(6, Color.TRANSPARENT);
            strokeWidth = a.getDimensionPixelSize(7, 0);
            highlightEnabled = a.getBoolean(5, true);
            highlightColor = a.getColor(4, 0x32000000);
            a.recycle();
        }

        matrix = new Matrix();

        // Init paints
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeBounds = new RectF();
        bounds = new RectF();

        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.FILL);

        this.highlightEnabled = highlightEnabled;

        initialized = true;
        // Builds the shader for any image the superclass constructor already set, since
        // updateShader ignored it at that time.
        updateShader();
    }

    /**
     * Each image setter rebuilds the shader, because fillPaint draws only the bitmap captured in
     * the shader, not the live drawable.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateShader();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The stroke is centered on its oval path, so insetting by half its width keeps the whole
        // ring inside bounds; a width of 4 insets each side by 2.
        float halfStrokeWidth = strokePaint.getStrokeWidth() / 2f;

        computeBounds(bounds);
        strokeBounds.set(bounds);
        strokeBounds.inset(halfStrokeWidth, halfStrokeWidth);

        updateMatrix();

        // Gives the view an oval outline so elevation shadows follow the circle; the rectangle is
        // truncated to whole pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new CircleOutlineProvider(strokeBounds));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superReturn = false;
        boolean inside = false;

        // A down outside the circle returns false, so this view gets no further events of that
        // gesture. On up or cancel the highlight is cleared. If the finger ends outside, the
        // superclass sees a cancel copy instead, so it resets its pressed state without firing a
        // click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInsideCircle(event.getX(), event.getY())) {
                    inside = true;
                    pressed = true;
                    invalidate();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                inside = false;
                invalidate();
                if (!isInsideCircle(event.getX(), event.getY())) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return false;
                } else
                    inside = true;
                break;
        }

        superReturn = super.onTouchEvent(event);

        // Claims the gesture when the touch was inside the circle, even if the superclass, for
        // example on a non-clickable view, would not.
        return superReturn || inside;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the stroke covers the image edge, and the highlight tints both.
        drawFill(canvas);
        drawStroke(canvas);
        drawHighlight(canvas);
    }

    /**
     * Provides an oval outline from the rectangle copied at construction; a new provider is set on
     * each size change.
     */
    public class CircleOutlineProvider extends ViewOutlineProvider {

        private Rect outlineRect;

        CircleOutlineProvider(RectF bounds) {
            outlineRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right,
                    (int) bounds.bottom);
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(outlineRect);
        }
    }

    public void setHighlightEnable(boolean highlightEnable) {
        this.highlightEnabled = highlightEnable;
        invalidate();
    }

    public int getHighlightColor() {
        return highlightPaint.getColor();
    }

    public void setHighlightColor(int highlightColor) {
        highlightPaint.setColor(highlightColor);
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * Only the painted width changes here; strokeBounds keeps the inset computed at the last
     * onSizeChanged.
     */
    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    protected void drawHighlight(Canvas canvas) {
        // The overlay shows only while pressed, which onTouchEvent sets for downs inside the
        // circle.
        if (highlightEnabled && pressed)
            canvas.drawOval(bounds, highlightPaint);
    }

    protected void drawStroke(Canvas canvas) {
        // A stroke width of 0 would make Paint draw a one-pixel hairline, so the ring is skipped
        // unless the width is positive.
        if (strokePaint.getStrokeWidth() > 0)
            canvas.drawOval(strokeBounds, strokePaint);
    }

    protected void drawFill(Canvas canvas) {
        canvas.drawOval(bounds, fillPaint);
    }

    /**
     * Fits a square into the padded area along its shorter side and centers it on the longer one.
     * For a 200 by 100 view without padding, the side is 100 and left moves by 50, giving (50, 0,
     * 150, 100). Equal sides take the else branch with no shift.
     */
    protected void computeBounds(RectF rect) {
        float availableWidth  = getWidth()  - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop()  - getPaddingBottom();

        float sideLength = 0f;

        float left = getPaddingLeft();
        float top  = getPaddingTop();

        if (availableWidth < availableHeight) {
            sideLength = availableWidth;
            top += (availableHeight - sideLength) / 2f;
        } else {
            sideLength = availableHeight;
            left += (availableWidth - sideLength) / 2f;
        }

        rect.set(left, top, left + sideLength, top + sideLength);
    }

    private void updateShader() {
        if (!initialized) return;

        bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            shader = null;
            fillPaint.setShader(null);
            return;
        }

        // CLAMP repeats edge pixels beyond the bitmap, but the matrix scales the bitmap to cover
        // bounds, so those pixels are not seen inside the circle.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);

        updateMatrix();
    }

    private void updateMatrix() {
        // Check null
        if (bitmap == null) return;

        float scale;
        float dx;
        float dy;

        // Scales the shorter bitmap side to the side of the square and centers the longer side,
        // like a center crop. A 100 by 200 bitmap into bounds (10, 10, 60, 60) gets scale 0.5, dx
        // 10 and dy 10 - 50 + 25 = -15, so its 100-pixel scaled height spans -15 to 85 around the
        // center at 35.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            scale = bounds.width() / (float) bitmap.getWidth();
            dx = bounds.left;
            dy = bounds.top - (bitmap.getHeight() * scale) / 2 + bounds.width()/2f;
        } else {
            scale = bounds.height() / (float) bitmap.getHeight();
            dx = bounds.left - (bitmap.getWidth() * scale) / 2 + bounds.width()/2f;
            dy = bounds.top;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();

        // Other drawables are drawn once into an ARGB bitmap at their intrinsic size. Drawables
        // with no intrinsic size report -1, which max turns into 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private boolean isInsideCircle(float x, float y) {
        // Compares the Euclidean distance from the square's center against its radius. For bounds
        // (0, 0, 100, 100), the point (90, 90) is about 56.6 away and counts as outside.
        double distance = Math.sqrt(Math.pow(bounds.centerX() - x, 2) + Math.pow(bounds.centerY() - y, 2));
        return distance <= bounds.width()/2f;
    }

}
