package im.bato.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A round avatar that shows either an image (a loaded photo or a chat-type icon) or the initials
 * of a name, both over a coloured circle. Which one is drawn is the state: callers set the text or
 * image first and then the state (STATE_TEXT or STATE_IMAGE), so a recycled view never shows the
 * initials and an older image at the same time. The stroke ring and pressed highlight of
 * CircleImageView are drawn in both states.
 */
public class AvatarImageView extends CircleImageView {

    /**
     * Nothing chosen yet: drawn like STATE_IMAGE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_TEXT = 1;
    public static final int STATE_IMAGE = 2;

    /**
     * Initials are this fraction of the circle's diameter high, e.g. 40 px for a 100 px circle.
     */
    private static final float TEXT_SIZE_RATIO = 0.4f;

    /**
     * Zero-width non-joiner: keeps two Arabic-script initials from joining into one word shape.
     */
    private static final String INITIALS_SEPARATOR = "\u200C";

    private final RectF circleBounds = new RectF();
    private final Paint avatarBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String initials = "";
    private int state = STATE_NONE;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        avatarBackgroundPaint.setStyle(Paint.Style.FILL);
        avatarBackgroundPaint.setColor(Color.TRANSPARENT);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Takes a display name and keeps its initials: the first letter of the first word and of the
     * last word, uppercased in the default locale ("sara ahmadi" gives "SA", "News" gives "N").
     * A null or blank name leaves no initials. The initials show while the state is STATE_TEXT.
     */
    public void setText(String displayName) {
        initials = toInitials(displayName);
        setContentDescription(displayName);
        invalidate();
    }

    public String getText() {
        return initials;
    }

    /**
     * STATE_TEXT draws the initials, STATE_IMAGE (and any other value) the image.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    /**
     * Colour of the circle behind the initials or image; transparent draws no circle, so the view's
     * own background shows.
     */
    public void setAvatarBackgroundColor(int color) {
        avatarBackgroundPaint.setColor(color);
        invalidate();
    }

    public int getAvatarBackgroundColor() {
        return avatarBackgroundPaint.getColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeBounds(circleBounds);
        textPaint.setTextSize(circleBounds.width() * TEXT_SIZE_RATIO);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Color.alpha(avatarBackgroundPaint.getColor()) != 0) {
            canvas.drawOval(circleBounds, avatarBackgroundPaint);
        }
        if (state == STATE_TEXT) {
            drawInitials(canvas);
            drawStroke(canvas);
            drawHighlight(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Without a drawable the fill paint holds no image (or an earlier one), so nothing is filled.
     */
    @Override
    protected void drawFill(Canvas canvas) {
        if (getDrawable() != null) {
            super.drawFill(canvas);
        }
    }

    private void drawInitials(Canvas canvas) {
        if (initials.isEmpty()) {
            return;
        }
        // The typeface is read at draw time, as FontManager may load it after this view was made.
        Typeface typeface = Fonts.getRegular();
        textPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
        // Centers the glyphs vertically: the baseline sits half the ascent-plus-descent below the
        // middle.
        float baseline = circleBounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(initials, circleBounds.centerX(), baseline, textPaint);
    }

    private static String toInitials(String displayName) {
        if (displayName == null) {
            return "";
        }
        String trimmed = displayName.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        String[] words = trimmed.split("\\s+");
        StringBuilder builder = new StringBuilder();
        builder.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) {
            builder.append(INITIALS_SEPARATOR);
            builder.appendCodePoint(words[words.length - 1].codePointAt(0));
        }
        return builder.toString().toUpperCase(Locale.getDefault());
    }
}
