package garteto.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telnono.lib.mpl.view.CardToCardDialog;

/**
 * Pager adapter whose pages are inflated from the given layout resources.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    private CardToCardDialog listener;
    private int[] layoutIds;
    private Context context;
    private View currentView;
    private LayoutInflater inflater;

    /**
     * Creates a new instance of [IntroPagerAdapter].
     *
     * @param context application context
     * @param layoutIds array of layout resources
     * @param listener [CardToCardDialog] instance
     */
    public IntroPagerAdapter(Context context, int[] layoutIds, CardToCardDialog listener) {
        super();
        this.context = context;
        this.layoutIds = layoutIds;
        this.listener = listener;
    }

    /**
     * Returns the number of pages represented in this adapter.
     */
    @Override
    public int getCount() {
        return layoutIds.length;
    }

    /**
     * Determines whether a page view is associated with the key object
     * returned by {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view the view
     * @param obj the object
     * @return whether the view belongs to the object
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == obj;
    }

    /**
     * Create a view for the page at the given position.
     * This method must return an object that uniquely identifies the set of views
     * that were instantiated.
     *
     * @param cont the container to which views are added
     * @param pos the position of the page
     * @return an object identifying the contents of a given page
     */
    @Override
    public Object instantiateItem(ViewGroup cont, int pos) {
        // Inflates without attaching, then adds the view to the container itself, as PagerAdapter
        // requires.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(layoutIds[pos], cont, false);
        cont.addView(v);
        // Holds the most recently created page, which need not be the visible one, since the pager
        // also creates neighbouring pages ahead of time.
        currentView = v;
        // Pages 0 to 3 go to the matching bind method on the listener. Any later page is inflated
        // but left unbound.
        if (pos == 0)
            listener.bindInquiryPage(v);
        else if (pos == 1)
            listener.bindConfirmPage(v);
        else if (pos == 2)
            listener.bindPaymentPage(v);
        else if (pos == 3)
            listener.bindResultPage(v);
        return v;
    }

    /**
     * Remove a view for the page by the given object as returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param cont the container from which to remove the views
     * @param pos the position of the page
     * @param obj the object identifying the page to remove
     */
    @Override
    public void destroyItem(ViewGroup cont, int pos, Object obj) {
        // The key is the view itself, so it can be removed directly.
        cont.removeView( (View) obj );
    }



}
