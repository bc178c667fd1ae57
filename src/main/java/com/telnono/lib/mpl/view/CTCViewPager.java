package com.telnono.lib.mpl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the card-to-card dialog (card_to_card_view). Its pages are steps that the dialog's
 * buttons move through with setCurrentItem, so swiping between them is turned off.
 */
public final class CTCViewPager extends ViewPager {

    public CTCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
