/*
 * Binds the media gallery layout: it locates the views, passes six of them to
 * MediaGalleryBaseBinding and wires the back, save and share buttons to a MediaGalleryCallback.
 * Setting the listener marks bit 0x1 and requests a rebind, but executeBindings acts only on bit
 * 0x2, which attaches the three click listeners. Clicks go through onItemClick, which reads
 * mMediaListener when the click happens, so a new listener takes effect without any view update.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.media.MediaGalleryCallback;
import garteto.listeners.IndexedClickListener;

public class MediaGalleryBinding extends MediaGalleryBaseBinding implements IndexedClickListener.IndexedClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: media listener, 0x2: all views
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        // Views found by resource ID take slots 4 to 6, after the root and three buttons in slots
        // 0 to 3, giving the 7 slots requested from mapBindings.
        sViewsWithIds.put(R.id.scroll_gallery_view, 4);
        sViewsWithIds.put(R.id.toolbar1, 5);
        sViewsWithIds.put(R.id.imageCount, 6);
    }

    public MediaGalleryBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MediaGalleryBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 0 is the count of observed fields; none are tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[1]
                , (BatoTextView) bindings[6]
                , (AppCompatImageButton) bindings[2]
                , (ScrollGalleryView) bindings[4]
                , (AppCompatImageButton) bindings[3]
                , (Toolbar) bindings[5]
        );
        this.backButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Sets bit 0x2, so the first executeBindings attaches the listeners created above.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the only bit executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted; any other id returns false, and a value of the wrong type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setMediaListener((MediaGalleryCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 requests a rebind, yet executeBindings does nothing for it; the new listener is used
     * from the next click on, through onItemClick.
     */
    @Override
    public void setMediaListener(@Nullable MediaGalleryCallback mediaListener) {
        this.mMediaListener = mediaListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MediaGalleryCallback mediaListener = mMediaListener;
        // Listeners are attached only after invalidateAll, which the constructor calls, so this
        // runs on the first bind.
        if ((dirtyFlags & 0x2L) != 0) {
            // backButton gets index 1, saveButton index 2 and shareButton index 3, the cases that
            // onItemClick switches on.
            this.backButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback3);
        }
    }

    /**
     * Index 1 (backButton) calls onGalleryEmpty, 2 (saveButton) onSaveRequested and 3
     * (shareButton) onShareRequested; while no listener is set, a click does nothing.
     */
    @Override
    public final void onItemClick(int identifier, View view) {
        switch (identifier) {
            case 1: {
                MediaGalleryCallback mediaListener = mMediaListener;
                if (mediaListener != null) {
                    mediaListener.onGalleryEmpty();
                }
                break;
            }
            case 2: {
                MediaGalleryCallback mediaListener = mMediaListener;
                if (mediaListener != null) {
                    mediaListener.onSaveRequested();
                }
                break;
            }
            case 3: {
                MediaGalleryCallback mediaListener = mMediaListener;
                if (mediaListener != null) {
                    mediaListener.onShareRequested();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
