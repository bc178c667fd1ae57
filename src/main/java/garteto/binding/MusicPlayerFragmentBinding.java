/*
 * Holds references to the music player screen's views, looked up by id, with no variables or
 * observed fields to bind. The constructor maps 20 slots, passes them to the base class in the
 * base's own parameter order and tags the root. executeBindings only clears the dirty bit, so the
 * binding serves as a view holder whose views other code sets directly.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;

public class MusicPlayerFragmentBinding extends MusicPlayerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    static {
        // Each id's slot number must match the index the constructor casts, and the count of 20
        // passed to mapBindings must exceed the highest slot (19). Adding a view means updating
        // all three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_player_header, 1);
        sViewsWithIds.put(R.id.meta_data_container, 2);
        sViewsWithIds.put(R.id.music_art_image, 3);
        sViewsWithIds.put(R.id.song, 4);
        sViewsWithIds.put(R.id.singer, 5);
        sViewsWithIds.put(R.id.more_menu, 6);
        sViewsWithIds.put(R.id.progress_container, 7);
        sViewsWithIds.put(R.id.music_player_seek_bar, 8);
        sViewsWithIds.put(R.id.music_current_position, 9);
        sViewsWithIds.put(R.id.music_duration, 10);
        sViewsWithIds.put(R.id.control_container, 11);
        sViewsWithIds.put(R.id.order_button, 12);
        sViewsWithIds.put(R.id.inner_control_container, 13);
        sViewsWithIds.put(R.id.prev_button, 14);
        sViewsWithIds.put(R.id.play_progress, 15);
        sViewsWithIds.put(R.id.play_button, 16);
        sViewsWithIds.put(R.id.next_button, 17);
        sViewsWithIds.put(R.id.repeat_button, 18);
        sViewsWithIds.put(R.id.music_player_list, 19);
    }

    public MusicPlayerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MusicPlayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, slot 11 (control_container) comes first.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[11], (LinearLayout) bindings[13], (RelativeLayout) bindings[2], (AppCompatImageView) bindings[6], (CircleImageView) bindings[3], (BatoTextView) bindings[9], (BatoTextView) bindings[10], (RelativeLayout) bindings[1], (RecyclerView) bindings[19], (AppCompatSeekBar) bindings[8], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[16], (ProgressBar) bindings[15], (AppCompatImageView) bindings[14], (RelativeLayout) bindings[7], (AppCompatImageView) bindings[18], (BatoTextView) bindings[5], (BatoTextView) bindings[4]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only makes hasPendingBindings return true until the first pass; nothing in
            // executeBindings reads it.
            this.mDirtyFlags = 1;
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
        // This layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no views to update, the pass just clears the flag, so hasPendingBindings turns
            // false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0), so no change notification can arrive
        // here.
        return false;
    }
}
