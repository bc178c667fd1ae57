/*
 * Binds the media gallery controls layout to a MediaGalleryCallback. The constructor locates the
 * views, builds three indexed click listeners and marks the binding fully dirty, and
 * executeBindings attaches those listeners only on a full invalidation (bit 0x2). setMediaItem
 * only stores the callback and sets bit 0x1, because onItemClick reads mediaItem when a button is
 * clicked and forwards the button index to one callback method, doing nothing while mediaItem is
 * null. Every read and write of mDirtyFlags holds the instance lock.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.media.MediaGalleryCallback;

import garteto.listeners.IndexedClickListener;

/**
 * Data-binding implementation for the {@link MediaControlsBinding}
 */
public class MediaControlsBindingImpl extends MediaControlsBinding implements IndexedClickListener.IndexedClickCallback {
    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the id-located views their slots in the array built by mapBindings: video_view goes to
     * 4, toolbar1 to 5 and imageCount to 6, while slots 0 to 3 hold the root and the three
     * buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Click callbacks
    private final View.OnClickListener mPreviousClickListener;
    private final View.OnClickListener mNextClickListener;
    private final View.OnClickListener mPlayClickListener;

    // View references
    private final RelativeLayout mRoot;

    // Configuration
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.toolbar1, 5);
        sViewsWithIds.put(R.id.imageCount, 6);
    }

    /**
     * The slot count 7 must cover every index the private constructor casts, 0 through 6.
     */
    public MediaControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private MediaControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageButton) bindings[1],
                (BatoTextView) bindings[6],
                (AppCompatImageButton) bindings[2],
                (AppCompatImageButton) bindings[3],
                (Toolbar) bindings[5],
                (PlayerView) bindings[4]);

        // View references
        this.previousButton.setTag(null);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        this.nextButton.setTag(null);
        this.playButton.setTag(null);

        setRootTag(root);

        // Click listeners
        mPreviousClickListener = new IndexedClickListener(this, 1);
        mNextClickListener = new IndexedClickListener(this, 2);
        mPlayClickListener = new IndexedClickListener(this, 3);

        // Runs last so the listeners already exist when the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never tests
            // that bit.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 belongs to this layout; any other id returns false and nothing is
        // stored.
        if (3 == variableId) {
            setMediaItem((MediaGalleryCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (index 0 passed to super), so there is no field change to
        // handle.
        return false;
    }

    @Override
    public void setMediaItem(MediaGalleryCallback mediaItem) {
        this.mediaItem = mediaItem;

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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // re-dirties the binding and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MediaGalleryCallback mediaItem = this.mediaItem;

        // Only a full invalidation attaches listeners; a setMediaItem call alone (bit 0x1) changes
        // no view here.
        if ((dirtyFlags & 2) != 0) {
            this.previousButton.setOnClickListener(mPreviousClickListener);
            this.nextButton.setOnClickListener(mNextClickListener);
            this.playButton.setOnClickListener(mPlayClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Read once into a local so the null check and the call use the same reference.
        final MediaGalleryCallback mediaItem = this.mediaItem;

        // Index 3 (play button) calls onShareRequested, 2 (next) calls onSaveRequested and 1
        // (previous) calls onGalleryEmpty; any other index does nothing.
        switch (position) {
            case 3:
                if (mediaItem != null) {
                    mediaItem.onShareRequested();
                }

                break;

            case 2:
                if (mediaItem != null) {
                    mediaItem.onSaveRequested();
                }

                break;

            case 1:
                if (mediaItem != null) {
                    mediaItem.onGalleryEmpty();
                }

                break;
        }
    }
}
