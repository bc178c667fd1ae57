/*
 * Binds a MessageState item, a PlayerListener and a playing flag into a music item row. The
 * setters OR bits into mDirtyFlags (1 for the item, 2 for the handler, 4 for the playing flag, 8
 * for a full invalidation) and request a rebind. executeBindings sets the play or pause drawable,
 * the title and the artist from the item, and gives the container a visibility flag that is true
 * only when the item is active and the playing flag is set. It attaches three click listeners
 * once, and their clicks reach onItemClick, which calls the handler read at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.PlayerListener;
import im.bato.common.ui.BatoTextView;
import garteto.viewadapters.ViewBindings;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.messages.MessageState;

public class MusicItemBindingImpl extends MusicItemBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mOnClickListener1;
    private final View.OnClickListener mOnClickListener2;
    private final View.OnClickListener mOnClickListener3;

    public MusicItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MusicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (AppCompatImageView) bindings[4], (RelativeLayout) bindings[0], (BatoTextView) bindings[2], (BatoTextView) bindings[3]);
        this.coverImage.setTag(null);
        this.playButton.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.artistView.setTag(null);
        setRootTag(root);
        // The index given to each IndexedClickListener is the value onItemClick switches on: 1 for
        // the container, 2 for the cover image and 3 for the play button, as wired in
        // executeBindings.
        this.mOnClickListener2 = new IndexedClickListener(this, 2);
        this.mOnClickListener3 = new IndexedClickListener(this, 3);
        this.mOnClickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 matches masks 13, 9 and 8 in executeBindings, so one pass sets every view and
            // attaches the click listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setMusicPlayerItem((MessageState) variable);
        }
        else if (3 == variableId) {
            setHandler((PlayerListener) variable);
        }
        else if (20 == variableId) {
            // The cast unboxes the value, so a null value for this id throws NullPointerException.
            setPlaying((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMusicPlayerItem(MessageState MessageState) {
        // Observes the item in slot 0, so a change it reports reaches onFieldChange and marks bit
        // 1; passing a different item moves the observation to the new one.
        updateRegistration(0, MessageState);
        this.mMusicPlayerItem = MessageState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setHandler(PlayerListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 2 matches no mask in executeBindings; the handler needs no rebind because
            // onItemClick reads mHandler when a click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPlaying(boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized (this) {
            // Bit 4 affects only the container's visibility flag, through mask 13.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMusicPlayerItem((MessageState) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMusicPlayerItem(MessageState musicPlayerItem, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the item dirty; any other id returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int musicItemDrawableId;
        boolean musicItemIsPlaying2;
        long dirtyFlags;
        int musicItemCurrentState;
        boolean musicItemIsPlaying;
        String musicItemTitle;
        String musicItemArtist;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageState musicPlayerItem = this.mMusicPlayerItem;
        PlayerListener handler = this.mHandler;
        boolean isPlaying = this.mIsPlaying;
        if ((13 & dirtyFlags) != 0) {
            if (musicPlayerItem != null) {
                // A null item counts as inactive, which makes the container's visibility flag
                // false whatever the playing flag is.
                musicItemIsPlaying2 = musicPlayerItem.isActive();
            } else {
                musicItemIsPlaying2 = false;
            }
            if ((13 & dirtyFlags) != 0) {
                if (musicItemIsPlaying2) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        } else {
            musicItemIsPlaying2 = false;
        }
        if ((9 & dirtyFlags) != 0) {
            // A null item gives a null title, a null artist and state 0, so the row gets the play
            // icon and no text.
            if (musicPlayerItem != null) {
                musicItemArtist = musicPlayerItem.getSubtitle();
                musicItemTitle = musicPlayerItem.getTitle();
                musicItemCurrentState = musicPlayerItem.getState();
            } else {
                musicItemTitle = null;
                musicItemArtist = null;
                musicItemCurrentState = 0;
            }
            // state 3 shows the pause icon, any other the play icon
            if (musicItemCurrentState == 3) {
                musicItemIsPlaying = true;
            } else {
                musicItemIsPlaying = false;
            }
            if ((9 & dirtyFlags) != 0) {
                if (musicItemIsPlaying) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (musicItemIsPlaying) {
                musicItemDrawableId = R.drawable.ic_pause;
            } else {
                musicItemDrawableId = R.drawable.ic_play;
            }
        } else {
            musicItemTitle = null;
            musicItemArtist = null;
            musicItemDrawableId = 0;
        }
        boolean visible = false;
        if ((13 & dirtyFlags) != 0) {
            if (musicItemIsPlaying2) {
                // The flag is true only when both hold. For example, an active item with isPlaying
                // false gives false, and isPlaying true with an inactive item also gives false.
                visible = isPlaying;
            }
        }
        if ((9 & dirtyFlags) != 0) {
            // The play or pause drawable goes on coverImage, not playButton. The drawable id is
            // computed under the same mask 9, so here it is always ic_pause or ic_play, never 0.
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, getDrawableFromResource(this.coverImage, musicItemDrawableId));
            TextViewBindingAdapter.setText(this.titleView, musicItemTitle);
            TextViewBindingAdapter.setText(this.artistView, musicItemArtist);
        }
        // The listeners never change, so they are attached only on a full invalidation; later
        // item, handler or playing changes leave them in place.
        if ((8 & dirtyFlags) != 0) {
            this.coverImage.setOnClickListener(this.mOnClickListener2);
            this.playButton.setOnClickListener(this.mOnClickListener3);
            this.container.setOnClickListener(this.mOnClickListener1);
        }
        if ((13 & dirtyFlags) != 0) {
            ViewBindings.setVisibleOrGone(this.container, visible);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // handlerNull becomes true only when a handler is set; with no handler, every index does
        // nothing.
        boolean handlerNull = false;
        PlayerListener handler = this.mHandler;
        switch (index) {
            // Index 1 (the container) calls onPlay, index 2 (the cover image) calls onRelease and
            // index 3 (the play button) calls onPrepare; any other index is ignored.
            case 1:
                if (handler != null) {
                    handlerNull = true;
                }
                if (handlerNull) {
                    handler.onPlay();
                    return;
                }
                return;
            case 2:
                if (handler != null) {
                    handlerNull = true;
                }
                if (handlerNull) {
                    handler.onRelease();
                    return;
                }
                return;
            case 3:
                if (handler != null) {
                    handlerNull = true;
                }
                if (handlerNull) {
                    handler.onPrepare();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
