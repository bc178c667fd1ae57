/*
 * Handles touches on clickable spans in a TextView through one shared LinkMovementMethod instance.
 * Each event is mapped to the span under the finger, and a press highlights that span with a
 * background span and a selection. A click fires only when the finger lifts over the same span it
 * went down on. The gesture state in pressedSpan, highlighted and lastViewHash lives on that
 * single instance, so every view that uses it shares this state. Tag slots on the view hold the
 * highlight span so it can be removed, and they mark a finished link click with "url".
 */
package garteto.messages;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import im.bato.R;

/**
 * Utility responsible for handling clicks on hyperlinks in textviews.
 */
public class ClickableLinkMovement extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and then reused for every view.
     */
    private static ClickableLinkMovement instance;
    /**
     * Reused for each hit test so that no rectangle is allocated on every touch event.
     */
    private final RectF lineBounds = new RectF();
    /**
     * Span found at ACTION_DOWN; ACTION_UP clicks only when the span under the finger is the same
     * object.
     */
    private ClickableSpan pressedSpan;

    /**
     * Guards highlightSpan and removeHighlight so that at most one background span is added before
     * it is removed again.
     */
    private boolean highlighted;

    /**
     * A hash that differs from the touched view's marks a view not seen before, whose auto-link
     * mask is then cleared.
     */
    private int lastViewHash;

    private ClickableLinkMovement() {
    }

    public static ClickableLinkMovement getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        // Auto-linking is switched off once for each new view
        if (lastViewHash != widget.hashCode()) {
            lastViewHash = widget.hashCode();
            widget.setAutoLinkMask(0);
        }

        ClickableSpan clickedSpan = findClickableSpan(widget, buffer, event);

        // Only DOWN records the pressed span; MOVE and UP compare against it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = clickedSpan;
        }
        // Reports the touch as consumed only when the press started on a link, so other touches
        // reach the TextView's normal handling.
        boolean linkTouchHandled = pressedSpan != null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears the click marker left on the view by an earlier gesture.
                widget.setTag(R.id.tag_spannable, null);
                if (clickedSpan != null) {
                    highlightSpan(widget, clickedSpan, buffer);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (clickedSpan != null) {
                    highlightSpan(widget, clickedSpan, buffer);
                } else {
                    removeHighlight(widget);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPressedSpan(widget);
                // Cancel drops the press and reports the event as unhandled.
                linkTouchHandled = false;
                break;
            case MotionEvent.ACTION_UP:
                // Moving off the link, or from one link onto another, releases without a click:
                // down on span A and up on span B leaves clickedSpan != pressedSpan.
                if (linkTouchHandled && (clickedSpan == pressedSpan)) {
                    dispatchClick(widget, clickedSpan);
                    widget.setTag(R.id.tag_spannable, "url");
                }
                clearPressedSpan(widget);
                break;
            default:
                // Other actions, such as extra pointers, are not claimed.
                linkTouchHandled = false;
        }

        return linkTouchHandled;
    }

    private void clearPressedSpan(TextView widget) {
        pressedSpan = null;
        removeHighlight(widget);
    }

    private ClickableSpan findClickableSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        // Converts view coordinates to layout coordinates by subtracting padding and adding
        // scroll; a touch at x=50 with 10 px left padding and no scroll maps to layout x=40.
        touchX -= widget.getTotalPaddingLeft();
        touchY -= widget.getTotalPaddingTop();

        touchX += widget.getScrollX();
        touchY += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(touchY);
        int offset = layout.getOffsetForHorizontal(line, touchX);

        lineBounds.left = layout.getLineLeft(line);
        lineBounds.top = layout.getLineTop(line);
        lineBounds.right = layout.getLineWidth(line) + lineBounds.left;
        lineBounds.bottom = layout.getLineBottom(line);
        // A touch beyond the end of a short line still maps to that line's last offset, so this
        // bounds check rejects taps in the empty space beside the text.
        if (lineBounds.contains(touchX, touchY)) {
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            // Returns the first matching span, so overlapping clickable spans at one offset
            // resolve in the order getSpans returns them.
            for (Object span : spans) {
                if (span instanceof ClickableSpan) {
                    return (ClickableSpan) span;
                }
            }
        }
        return null;
    }

    private void highlightSpan(TextView widget, ClickableSpan span, Spannable buffer) {
        if (highlighted) {
            return;
        }
        highlighted = true;
        int spanStart = buffer.getSpanStart(span);
        int spanEnd = buffer.getSpanEnd(span);
        BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(widget.getHighlightColor());
        // The inclusive flags let the highlight grow with text inserted at either edge, and the
        // tag keeps the span so removeHighlight can find it.
        buffer.setSpan(backgroundSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        widget.setTag(R.id.tag_spannable_highlight, backgroundSpan);
        Selection.setSelection(buffer, spanStart, spanEnd);
    }

    private void removeHighlight(TextView widget) {
        if (!highlighted) {
            return;
        }
        highlighted = false;
        // Reads the text again from the view and looks up the highlight span through the tag that
        // highlightSpan set.
        Spannable buffer = (Spannable) widget.getText();
        BackgroundColorSpan highlightSpan = (BackgroundColorSpan) widget.getTag(R.id.tag_spannable_highlight);
        buffer.removeSpan(highlightSpan);
        Selection.removeSelection(buffer);
    }

    private void dispatchClick(TextView widget, ClickableSpan clickedSpan) {
        // Wraps the span together with its link target, then invokes the span's own onClick.
        PendingLink pendingLink = PendingLink.of(widget, clickedSpan);
        ClickableSpan span = pendingLink.getSpan();

        span.onClick(widget);
    }

    protected static class PendingLink {
        private ClickableSpan span;
        private String url;

        PendingLink(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }

        static PendingLink of(TextView widget, ClickableSpan span) {
            Spanned spanned = (Spanned) widget.getText();
            // A URLSpan yields its URL; any other span yields the visible text between its start
            // and end.
            String url = (span instanceof URLSpan) ?
                ((URLSpan) span).getURL() :
                spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            return new PendingLink(span, url);
        }

        ClickableSpan getSpan() {
            return span;
        }
    }
}
