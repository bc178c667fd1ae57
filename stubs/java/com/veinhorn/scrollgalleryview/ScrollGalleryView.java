// Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview, not served here): only the members the app calls.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A pager of full-size pages with a strip of thumbnails below it. Every page and thumbnail is
 * filled by the MediaLoader of its item, so the app's own loader decides where pictures come from.
 */
public class ScrollGalleryView extends LinearLayout {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final float INACTIVE_THUMBNAIL_ALPHA = 0.5f;

    public interface OnImageClickListener {
        void onClick(int position);
    }

    private final List<MediaInfo> media = new ArrayList<>();
    private final ViewPager viewPager;
    private final HorizontalScrollView thumbnailScroll;
    private final LinearLayout thumbnailContainer;
    private final MediaPagerAdapter adapter = new MediaPagerAdapter();

    private FragmentManager fragmentManager;
    private OnImageClickListener onImageClickListener;
    private int thumbnailSize;
    private boolean zoomEnabled;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbnailSize = Math.round(80 * getResources().getDisplayMetrics().density);

        viewPager = new ViewPager(context);
        // The pager saves its state under its id, so it needs one.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightThumbnail(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        thumbnailScroll = new HorizontalScrollView(context);
        thumbnailScroll.setHorizontalScrollBarEnabled(false);
        thumbnailContainer = new LinearLayout(context);
        thumbnailContainer.setOrientation(HORIZONTAL);
        thumbnailScroll.addView(thumbnailContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(thumbnailScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Pages here are plain views, not fragments, so the manager is only kept for the caller.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ScrollGalleryView addOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public ScrollGalleryView addMedia(MediaInfo mediaInfo) {
        return addMedia(Collections.singletonList(mediaInfo));
    }

    /**
     * Pages here need no fragment manager, so media can be added before setFragmentManager is
     * called, or without it. In the library the pages are fragments built through that manager.
     */
    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            media.add(info);
            addThumbnail(info);
        }
        adapter.notifyDataSetChanged();
        highlightThumbnail(viewPager.getCurrentItem());
        return this;
    }

    public ScrollGalleryView removeMedia(int position) {
        if (position >= 0 && position < media.size()) {
            media.remove(position);
            thumbnailContainer.removeViewAt(position);
            adapter.notifyDataSetChanged();
            highlightThumbnail(viewPager.getCurrentItem());
        }
        return this;
    }

    public void clearGallery() {
        media.clear();
        thumbnailContainer.removeAllViews();
        adapter.notifyDataSetChanged();
    }

    public ScrollGalleryView setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        highlightThumbnail(position);
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        for (int i = 0; i < thumbnailContainer.getChildCount(); i++) {
            ViewGroup.LayoutParams params = thumbnailContainer.getChildAt(i).getLayoutParams();
            params.width = thumbnailSize;
            params.height = thumbnailSize;
            thumbnailContainer.getChildAt(i).setLayoutParams(params);
        }
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    public ScrollGalleryView withHiddenThumbnails(boolean hidden) {
        thumbnailScroll.setVisibility(hidden ? GONE : VISIBLE);
        return this;
    }

    private void addThumbnail(MediaInfo info) {
        final ImageView thumbnail = new ImageView(getContext());
        LayoutParams params = new LayoutParams(thumbnailSize, thumbnailSize);
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        thumbnail.setLayoutParams(params);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER);
        thumbnail.setOnClickListener(v -> viewPager.setCurrentItem(thumbnailContainer.indexOfChild(v), true));
        thumbnailContainer.addView(thumbnail);
        info.getLoader().loadThumbnail(getContext(), thumbnail,
                () -> thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP));
    }

    private void highlightThumbnail(int position) {
        for (int i = 0; i < thumbnailContainer.getChildCount(); i++) {
            thumbnailContainer.getChildAt(i).setAlpha(i == position ? 1f : INACTIVE_THUMBNAIL_ALPHA);
        }
        final View selected = thumbnailContainer.getChildAt(position);
        if (selected != null) {
            thumbnailScroll.post(() -> thumbnailScroll.smoothScrollTo(
                    selected.getLeft() - (thumbnailScroll.getWidth() - selected.getWidth()) / 2, 0));
        }
    }

    /**
     * Single taps report the page to the click listener. With zoom on, pinching or double-tapping
     * scales the picture and dragging pans it; the pager does not swipe while a page is zoomed.
     */
    private void attachGestures(final FrameLayout page, final ImageView picture) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        setPictureScale(picture, picture.getScaleX() * detector.getScaleFactor());
                        return true;
                    }
                });
        final GestureDetector tapDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onClick(viewPager.getCurrentItem());
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (zoomEnabled) {
                            setPictureScale(picture, picture.getScaleX() > 1f ? 1f : DOUBLE_TAP_SCALE);
                        }
                        return zoomEnabled;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (picture.getScaleX() <= 1f) {
                            return false;
                        }
                        picture.setTranslationX(limit(picture.getTranslationX() - distanceX,
                                picture.getWidth() * (picture.getScaleX() - 1f) / 2f));
                        picture.setTranslationY(limit(picture.getTranslationY() - distanceY,
                                picture.getHeight() * (picture.getScaleY() - 1f) / 2f));
                        return true;
                    }
                });
        page.setOnTouchListener((v, event) -> {
            if (zoomEnabled) {
                scaleDetector.onTouchEvent(event);
            }
            tapDetector.onTouchEvent(event);
            if (v.getParent() != null) {
                v.getParent().requestDisallowInterceptTouchEvent(picture.getScaleX() > 1f);
            }
            return true;
        });
    }

    private static void setPictureScale(ImageView picture, float scale) {
        float limited = Math.max(1f, Math.min(MAX_SCALE, scale));
        picture.setScaleX(limited);
        picture.setScaleY(limited);
        if (limited == 1f) {
            picture.setTranslationX(0f);
            picture.setTranslationY(0f);
        }
    }

    private static float limit(float value, float bound) {
        return Math.max(-bound, Math.min(bound, value));
    }

    private class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MediaInfo info = media.get(position);
            FrameLayout page = new FrameLayout(getContext());
            page.setTag(info);
            final ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER);
            page.addView(picture, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            attachGestures(page, picture);
            container.addView(page);
            info.getLoader().loadMedia(getContext(), picture,
                    () -> picture.setScaleType(ImageView.ScaleType.FIT_CENTER));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages of removed items are dropped; the others move to their item's new index.
         */
        @Override
        public int getItemPosition(Object object) {
            int index = media.indexOf(((View) object).getTag());
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
