/*
 * Draws a bitmap scaled to fit and centred, dims what lies outside a crop window and lets touches
 * drag or resize that window. layoutImage derives scale, imageMatrix and imageRect from the view
 * and bitmap sizes, and resetCropRect then places the window inside imageRect, so the two run in
 * that order whenever the size or the bitmap changes. Touch handling picks a handle on ACTION_DOWN
 * and applies each move through moveBy or resizeTo. getCroppedImage divides the window's offsets
 * by scale to get bitmap pixels, which needs scale and imageRect to match the current bitmap.
 */
package im.bato.common.imagepicker.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window is moved by dragging
 * inside it and resized by dragging a corner, kept inside the image, at least the options' minimum
 * size and, when the options fix it, at their aspect ratio. getCroppedImage returns the pixels
 * under the window.
 */
public class CropImageView extends View {

    /**
     * The outcome of a crop: the uri of the saved image, or the error that stopped it.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        /**
         * Successful only with a uri and no error; CropImage.getActivityResult yields a null uri
         * and an error when no intent came back.
         */
        public boolean isSuccessful() {
            return error == null && uri != null;
        }
    }

    /**
     * What the current touch drags: nothing, the whole window or one corner, chosen on ACTION_DOWN
     * by findHandle.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int HANDLE_TOP_LEFT = 2;
    private static final int HANDLE_TOP_RIGHT = 3;
    private static final int HANDLE_BOTTOM_LEFT = 4;
    private static final int HANDLE_BOTTOM_RIGHT = 5;
    /**
     * Share of the image left free around the initial crop window, on each side.
     */
    private static final float INITIAL_PADDING_RATIO = 0.1f;

    private final Paint overlayPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Touch reach around a corner, 24 dp: at density 3 it is 72 px each way, a 144 px square.
     */
    private final float touchRadius;
    /**
     * Length of each arm of the corner marks, 20 dp.
     */
    private final float cornerLength;

    private CropImageOptions options = new CropImageOptions();
    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * View pixels per bitmap pixel, set by layoutImage; resizeTo and getCroppedImage convert
     * between the two with it.
     */
    private float scale = 1f;
    /**
     * The bitmap's bounds on screen.
     */
    private final RectF imageRect = new RectF();
    /**
     * The crop window, in view coordinates.
     */
    private final RectF cropRect = new RectF();
    /**
     * The previous pointer position, so ACTION_MOVE shifts the window by the step since the last
     * event.
     */
    private int activeHandle = HANDLE_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        cornerLength = 20 * density;
        overlayPaint.setColor(Color.argb(153, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    public void setOptions(CropImageOptions options) {
        // null falls back to the defaults; the window is rebuilt for the new ratio.
        this.options = options != null ? options : new CropImageOptions();
        resetCropRect();
    }

    public void setImageBitmap(Bitmap bitmap) {
        // layoutImage must run first, because resetCropRect sizes the window from the imageRect it
        // produces.
        this.bitmap = bitmap;
        layoutImage();
        resetCropRect();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * Turns the image by degrees (a multiple of 90) and starts a new crop window on it.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        replaceBitmap(matrix);
    }

    /**
     * Mirrors the image left to right and the crop window with it.
     */
    public void flipImageHorizontally() {
        if (bitmap == null) {
            return;
        }
        // Mirrors the window's x span about the image: with imageRect from 0 to 100 and the window
        // at 10 to 40, it becomes 60 to 90. The image keeps its size and place, so imageRect and
        // the matrix need no update.
        float left = imageRect.right - (cropRect.right - imageRect.left);
        float right = imageRect.right - (cropRect.left - imageRect.left);
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap = flipped;
        cropRect.left = left;
        cropRect.right = right;
        invalidate();
    }

    private void replaceBitmap(Matrix matrix) {
        // A 90 degree turn swaps width and height, so the fit is recomputed and the window starts
        // over. The previous bitmap is left as it is, and CropImageFragment keeps the first one
        // for reset.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layoutImage();
        resetCropRect();
    }

    /**
     * Puts the crop window back to its initial place: centred, as large as the ratio allows with
     * the padding left free.
     */
    public void resetCropRect() {
        // Before the first layout imageRect is empty, so the window stays empty and touches and
        // getCroppedImage do nothing; onSizeChanged rebuilds it later.
        if (bitmap == null || imageRect.isEmpty()) {
            cropRect.setEmpty();
            invalidate();
            return;
        }
        // With padding 0.1 the window may use 80% of each side. For an image shown at 1000 by 600
        // and ratio 1 the room is 800 by 480; 800/480 exceeds 1, so the width drops to 480 and the
        // window is a 480 square centred on the image.
        float maxWidth = imageRect.width() * (1 - 2 * INITIAL_PADDING_RATIO);
        float maxHeight = imageRect.height() * (1 - 2 * INITIAL_PADDING_RATIO);
        float width = maxWidth;
        float height = maxHeight;
        if (options.fixAspectRatio) {
            float ratio = options.getAspectRatio();
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float centerX = imageRect.centerX();
        float centerY = imageRect.centerY();
        cropRect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        invalidate();
    }

    /**
     * The bitmap's pixels under the crop window, scaled down to the options' maximum size; null
     * without an image.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        // View offsets from the image's corner divided by scale give bitmap pixels: imageRect.left
        // 40, scale 0.5 and cropRect.left 140 give column 200. The clamps keep the region inside
        // the bitmap and at least one pixel wide and high.
        int left = clamp(Math.round((cropRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((cropRect.right - imageRect.left) / scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) / scale), top + 1, bitmap.getHeight());
        int width = right - left;
        int height = bottom - top;
        Matrix matrix = null;
        int longer = Math.max(width, height);
        // Only the longer side is checked: a 2000 by 1500 crop with maximum 1024 gets factor 0.512
        // and comes out 1024 by 768. With a null matrix createBitmap cuts the region at its own
        // size.
        if (options.maxResultSize > 0 && longer > options.maxResultSize) {
            float factor = (float) options.maxResultSize / longer;
            matrix = new Matrix();
            matrix.postScale(factor, factor);
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height, matrix, true);
    }

    /**
     * When min exceeds max the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit, so the window is rebuilt and any adjustment the user made is
        // lost.
        layoutImage();
        resetCropRect();
    }

    /**
     * Fits the bitmap into the view's content area, centred, keeping its proportions.
     */
    private void layoutImage() {
        imageMatrix.reset();
        imageRect.setEmpty();
        // Padding is left out, so the image never draws under it.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        // The smaller ratio makes the whole bitmap fit: a 2048 by 1536 bitmap in a 1080 by 1200
        // area gets scale min(0.527, 0.781) = 0.527 and shows at 1080 by 810, with 195 px free
        // above and below.
        scale = Math.min((float) availableWidth / bitmap.getWidth(), (float) availableHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (availableWidth - width) / 2;
        float top = getPaddingTop() + (availableHeight - height) / 2;
        imageRect.set(left, top, left + width, top + height);
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(left, top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (cropRect.isEmpty()) {
            return;
        }
        // the image outside the window is dimmed
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, overlayPaint);
        // The top and bottom bands span the image's full width while the side bands cover only the
        // window's height, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, overlayPaint);
        // rule-of-thirds guidelines
        float thirdWidth = cropRect.width() / 3;
        float thirdHeight = cropRect.height() / 3;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + thirdWidth * i, cropRect.top, cropRect.left + thirdWidth * i, cropRect.bottom, guidelinePaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdHeight * i, cropRect.right, cropRect.top + thirdHeight * i, guidelinePaint);
        }
        canvas.drawRect(cropRect, borderPaint);
        // The signs turn each mark's two arms along the window's edges, into the window.
        drawCorner(canvas, cropRect.left, cropRect.top, 1, 1);
        drawCorner(canvas, cropRect.right, cropRect.top, -1, 1);
        drawCorner(canvas, cropRect.left, cropRect.bottom, 1, -1);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -1, -1);
    }

    private void drawCorner(Canvas canvas, float x, float y, int directionX, int directionY) {
        canvas.drawLine(x, y, x + directionX * cornerLength, y, cornerPaint);
        canvas.drawLine(x, y, x, y + directionY * cornerLength, cornerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a window lets the touch go to the parent.
        if (bitmap == null || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(x, y);
                lastX = x;
                lastY = y;
                if (activeHandle != HANDLE_NONE) {
                    // Keeps a scrolling parent from taking over the gesture while the window is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false on ACTION_DOWN outside the window means this view gets no
                // further events of that gesture.
                return activeHandle != HANDLE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle == HANDLE_MOVE) {
                    moveBy(x - lastX, y - lastY);
                } else if (activeHandle != HANDLE_NONE) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return activeHandle != HANDLE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = activeHandle != HANDLE_NONE;
                activeHandle = HANDLE_NONE;
                // The parent may intercept again once the finger lifts or the gesture is
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                return handled;
            default:
                return false;
        }
    }

    /**
     * Corners are tested before the interior, so a touch near a corner resizes even though it also
     * lies inside the window. On a window smaller than twice touchRadius the corner areas overlap,
     * and the first match in this order wins.
     */
    private int findHandle(float x, float y) {
        if (isNear(x, y, cropRect.left, cropRect.top)) {
            return HANDLE_TOP_LEFT;
        }
        if (isNear(x, y, cropRect.right, cropRect.top)) {
            return HANDLE_TOP_RIGHT;
        }
        if (isNear(x, y, cropRect.left, cropRect.bottom)) {
            return HANDLE_BOTTOM_LEFT;
        }
        if (isNear(x, y, cropRect.right, cropRect.bottom)) {
            return HANDLE_BOTTOM_RIGHT;
        }
        if (cropRect.contains(x, y)) {
            return HANDLE_MOVE;
        }
        return HANDLE_NONE;
    }

    private boolean isNear(float x, float y, float pointX, float pointY) {
        return Math.abs(x - pointX) <= touchRadius && Math.abs(y - pointY) <= touchRadius;
    }

    /**
     * Shifts the window, stopping at the image's edges.
     */
    private void moveBy(float dx, float dy) {
        // Each step is limited to the room left: with the window 10 px from the image's left edge,
        // a drag of -30 moves it only -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to (x, y) while the opposite corner stays put.
     */
    private void resizeTo(float x, float y) {
        boolean leftSide = activeHandle == HANDLE_TOP_LEFT || activeHandle == HANDLE_BOTTOM_LEFT;
        boolean topSide = activeHandle == HANDLE_TOP_LEFT || activeHandle == HANDLE_TOP_RIGHT;
        float anchorX = leftSide ? cropRect.right : cropRect.left;
        float anchorY = topSide ? cropRect.bottom : cropRect.top;
        // room between the fixed corner and the image's edge on the dragged side
        float maxWidth = leftSide ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = topSide ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // minCropResultSize counts bitmap pixels; times scale it is view pixels, so 40 at scale
        // 0.5 is 20.
        float minSize = options.minCropResultSize * scale;
        // Sizes are measured from the fixed corner; dragging past it makes them negative, which
        // the minimum below lifts back up, so the dragged corner cannot cross the anchor.
        float width = leftSide ? anchorX - x : x - anchorX;
        float height = topSide ? anchorY - y : y - anchorY;
        // The side asking for the larger window wins: for ratio 1 a drag of 120 by 80 gives 120 by
        // 120. The width is then raised so neither side is below minSize and capped so both fit
        // the room; the cap comes last, so the room wins over the minimum.
        if (options.fixAspectRatio) {
            float ratio = options.getAspectRatio();
            if (width / ratio > height) {
                height = width / ratio;
            } else {
                width = height * ratio;
            }
            width = Math.max(width, Math.max(minSize, minSize * ratio));
            width = Math.min(width, Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        } else {
            // Without a fixed ratio each side is clamped on its own, again with the room taking
            // priority over minSize.
            width = Math.min(Math.max(width, minSize), maxWidth);
            height = Math.min(Math.max(height, minSize), maxHeight);
        }
        // The window is rebuilt from the anchor, so the opposite corner stays where it was.
        cropRect.left = leftSide ? anchorX - width : anchorX;
        cropRect.right = leftSide ? anchorX : anchorX + width;
        cropRect.top = topSide ? anchorY - height : anchorY;
        cropRect.bottom = topSide ? anchorY : anchorY + height;
    }
}
