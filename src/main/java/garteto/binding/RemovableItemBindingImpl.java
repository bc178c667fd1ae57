/*
 * Wires a two-row layout so that clicking the second row calls onRemoveClicked on the bound
 * RemoveClickListener. A single IndexedClickListener with index 1 forwards clicks to onItemClick.
 * onItemClick reads the current item at click time and skips the call when it is null. setItem and
 * invalidateAll set dirty bits and request a rebind, and executeBindings attaches the click
 * listener on the full-rebind bit.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.channel.RemoveClickListener;
import garteto.listeners.IndexedClickListener;

public class RemovableItemBindingImpl extends RemovableItemBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final LinearLayout titleRow;
    private final LinearLayout removeRow;
    // listeners
    private final android.view.View.OnClickListener onRemoveClickListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    public RemovableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: titleRow at index 0 and removeRow at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private RemovableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.titleRow = (android.widget.LinearLayout) bindings[0];
        this.titleRow.setTag(null);
        this.removeRow = (android.widget.LinearLayout) bindings[1];
        this.removeRow.setTag(null);
        setRootTag(root);
        // Index 1 comes back as sourceId; onItemClick ignores it because this is the only
        // listener.
        this.onRemoveClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and the only one executeBindings tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setItem((RemoveClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(RemoveClickListener Item) {
        this.item = Item;
        synchronized(this) {
            // 0x1 is never tested in executeBindings; it only keeps hasPendingBindings true until
            // the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RemoveClickListener item = this.item;
        // The listener object never changes, so it is attached once per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.removeRow.setOnClickListener(this.onRemoveClickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        RemoveClickListener item = this.item;
        // item != null
        boolean literalVariableStringUtil = false;
        // item != null
        literalVariableStringUtil = item != null;
        // A null item turns the click into a no-op instead of throwing.
        if (literalVariableStringUtil) {


            item.onRemoveClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
