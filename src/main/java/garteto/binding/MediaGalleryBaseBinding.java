/*
 * Holds the media gallery layout's toolbar, back, save and share buttons, image count text and
 * ScrollGalleryView as public final fields, set once by the constructor from views its subclass
 * locates. The MediaGalleryCallback field is set only through the abstract setMediaListener, so
 * subclasses decide when a new listener takes effect.
 */
package garteto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import im.bato.common.ui.BatoTextView;
import im.bato.media.MediaGalleryCallback;

public abstract class MediaGalleryBaseBinding extends ViewDataBinding {
    protected MediaGalleryCallback mMediaListener;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final BatoTextView imageCount;
    @NonNull
    public final AppCompatImageButton saveButton;
    @NonNull
    public final ScrollGalleryView galleryView;
    @NonNull
    public final AppCompatImageButton shareButton;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The gallery view arrives as scrollGalleryView and is stored as galleryView; arguments are
     * positional, so callers must keep this order.
     */
    protected MediaGalleryBaseBinding(Object component, View root,
                                      int bindingFlags, AppCompatImageButton backButton, BatoTextView imageCount,
                                      AppCompatImageButton saveButton, ScrollGalleryView scrollGalleryView,
                                      AppCompatImageButton shareButton, Toolbar toolbar) {
        super(component, root, bindingFlags);
        this.backButton = backButton;
        this.imageCount = imageCount;
        this.saveButton = saveButton;
        this.galleryView = scrollGalleryView;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }

    public abstract void setMediaListener(@Nullable MediaGalleryCallback mediaListener);
}
