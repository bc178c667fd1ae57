// Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview, not served here): only the members the app calls.
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item: the full media into a page and a small picture into the thumbnail strip.
 */
public interface MediaLoader {

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /**
     * Called by the loader once the picture is set, so the view can fit it.
     */
    interface SuccessCallback {
        void onSuccess();
    }
}
