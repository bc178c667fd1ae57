/*
 * A GridLayoutManager that always lays out right to left, whatever the RecyclerView's layout
 * direction, so the first span sits at the right edge.
 */
package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class LocalizedGridLayoutManager extends GridLayoutManager
{

    public LocalizedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LocalizedGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL()
    {
        return true;
    }
}
