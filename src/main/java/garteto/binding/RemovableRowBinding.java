/*
 * Binds a two-view row to a RemoveClickListener. The constructor maps the views and schedules a
 * full rebind, and in that pass executeBindings attaches one indexed click listener to itemRow.
 * Each click then forwards to onRemoveClicked on whatever listener viewModel holds at that moment.
 * The dirty state lives in mDirtyFlags under the instance lock.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.channel.RemoveClickListener;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;

public class RemovableRowBinding extends RemovableItemBinding2 implements IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemRow;
    /**
     * Bits: 1 means a listener was set and 2 means a full rebind; only bit 2 changes any view.
     */
    private long mDirtyFlags;
    private final LinearLayout removeRow;
    private final View.OnClickListener onRemoveClickListener;

    public RemovableRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RemovableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.removeRow = (LinearLayout) bindings[0];
        this.removeRow.setTag(null);
        this.itemRow = (LinearLayout) bindings[1];
        this.itemRow.setTag(null);
        setRootTag(root);
        this.onRemoveClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with 2, which is the only bit executeBindings acts
            // on.
            this.mDirtyFlags = 2;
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
        // Only id 3 is accepted. A value that is not a RemoveClickListener throws
        // ClassCastException, and other ids return false.
        if (3 == variableId) {
            setRemovableActions((RemoveClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRemovableActions(RemoveClickListener removeClickListener) {
        this.viewModel = removeClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 schedules a pass that touches no views, since the click path reads viewModel
        // directly.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RemoveClickListener removeClickListener = this.viewModel;
        if ((dirtyFlags & 2) != 0) {
            this.itemRow.setOnClickListener(this.onRemoveClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Any source id calls onRemoveClicked, and while the listener is null the click is
        // dropped.
        RemoveClickListener removeClickListener = this.viewModel;
        boolean hasListener = removeClickListener != null;
        if (hasListener) {
            removeClickListener.onRemoveClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
