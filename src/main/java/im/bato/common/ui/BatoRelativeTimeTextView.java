package im.bato.common.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

/**
 * Shows either a point in time relative to now ("5 min. ago", "Yesterday", a date for older
 * times) or a fixed main text such as "online" or "is typing". While a reference time is shown and
 * the view is attached to a window, the label is refreshed each time another minute has passed.
 */
public class BatoRelativeTimeTextView extends BatoTextView {

    private static final long REFRESH_INTERVAL = DateUtils.MINUTE_IN_MILLIS;

    /**
     * Epoch milliseconds shown relative to now; 0 while the main text is shown instead.
     */
    private long referenceTime;
    private boolean attached;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            updateRelativeTime();
            scheduleRefresh();
        }
    };

    public BatoRelativeTimeTextView(Context context) {
        super(context);
    }

    public BatoRelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatoRelativeTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows referenceTime (epoch milliseconds) relative to now and keeps it current. Times ahead of
     * this device's clock count as now, so a server clock running a little fast does not give
     * "in 1 minute".
     */
    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        removeCallbacks(refresher);
        updateRelativeTime();
        scheduleRefresh();
    }

    public long getReferenceTime() {
        return referenceTime;
    }

    /**
     * Replaces the relative time with a fixed text and stops the refreshing, until the next
     * setReferenceTime.
     */
    public void setMainText(CharSequence text) {
        referenceTime = 0;
        removeCallbacks(refresher);
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Time has passed while detached (e.g. a recycled list row), so the label is brought up to
        // date before the refreshing resumes.
        if (referenceTime > 0) {
            updateRelativeTime();
            scheduleRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(refresher);
        super.onDetachedFromWindow();
    }

    private void updateRelativeTime() {
        if (referenceTime <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        long time = Math.min(referenceTime, now);
        setText(DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE));
    }

    /**
     * Posts the next refresh for the moment the elapsed time reaches its next whole minute, e.g.
     * 3 minutes 40 seconds after the reference time the next refresh comes 20 seconds later.
     */
    private void scheduleRefresh() {
        removeCallbacks(refresher);
        if (!attached || referenceTime <= 0) {
            return;
        }
        long elapsed = Math.max(0, System.currentTimeMillis() - referenceTime);
        postDelayed(refresher, REFRESH_INTERVAL - elapsed % REFRESH_INTERVAL);
    }
}
