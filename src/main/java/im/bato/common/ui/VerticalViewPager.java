/*
 * ViewPager that pages vertically by feeding its paging logic touch events with x and y swapped.
 * Its page transformer cancels the built-in horizontal slide and moves pages up or down instead.
 * setPagingEnabled(false) makes it ignore touches.
 */
package im.bato.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager
{
    
    private boolean pagingEnabled;
    
    public VerticalViewPager(Context context)
    {
        super(context);
        init();
    }
    
    public VerticalViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setPageTransformer(true, new SlideFadeTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
        pagingEnabled = true;
    }

    public void setPagingEnabled(boolean enabled)
    {
        this.pagingEnabled = enabled;
    }

    private MotionEvent swapAxes(MotionEvent motionEvent)
    {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is rescaled to the other axis's length, and the event is changed in
        // place. In a 400 by 800 view, (40, 600) becomes (300, 80), and a second call restores
        // (40, 600).
        float swappedX = (motionEvent.getY() / height) * width;
        float swappedY = (motionEvent.getX() / width) * height;

        motionEvent.setLocation(swappedX, swappedY);

        return motionEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (!pagingEnabled)
        {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
        // swap back so child views receive the original coordinates
        swapAxes(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return pagingEnabled && super.onTouchEvent(swapAxes(event));
    }

    private class SlideFadeTransformer implements ViewPager.PageTransformer
    {

        @Override
        public void transformPage(View view, float position)
        {

            // Pages more than one position away are hidden. Within range, translationX
            // -width*position cancels the pager's horizontal offset and translationY
            // height*position stacks pages vertically, so at 0.5 a page sits half its height
            // below.
            if (position < -1)
            {
                view.setAlpha(0);
            }
            else if (position <= 1)
            {
                view.setAlpha(1);
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(view.getHeight() * position);
            }
            else
            {
                view.setAlpha(0);
            }
        }
    }

}
