/*
 * Binds a three-row choice layout to a GenderDialogListener. Clicks on the second row go to
 * onConfirm, clicks on the third row go to onCancel, and the first row gets no listener. Each
 * click passes through an IndexedClickListener, which calls back onItemClick with the index it was
 * built with: 1 for confirm, 2 for cancel. setItem and invalidateAll set bits in dirtyFlags and
 * request a rebind, and executeBindings consumes those bits. The listener is read only at click
 * time, so replacing the item changes no view.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.groupmember.GenderDialogListener;
import garteto.listeners.IndexedClickListener;

public class ChoiceBarBinding extends SingleItemBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    private final LinearLayout firstOption;
    private final LinearLayout secondOption;
    private final LinearLayout thirdOption;
    // listeners
    private final android.view.View.OnClickListener onCancelClickListener;
    private final android.view.View.OnClickListener onConfirmClickListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    public ChoiceBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the three bound views, at indices 0 to 2, which the private
        // constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private ChoiceBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this layout has no observable that the base class must watch.
        super(bindingComponent, root, 0
            );
        this.firstOption = (android.widget.LinearLayout) bindings[0];
        this.firstOption.setTag(null);
        this.secondOption = (android.widget.LinearLayout) bindings[1];
        this.secondOption.setTag(null);
        this.thirdOption = (android.widget.LinearLayout) bindings[2];
        this.thirdOption.setTag(null);
        setRootTag(root);
        // Indices 2 and 1 are the sourceId values that onItemClick switches on; swapping them here
        // would swap cancel and confirm.
        this.onCancelClickListener = new IndexedClickListener(this, 2);
        this.onConfirmClickListener = new IndexedClickListener(this, 1);
        // Sets the 0x2 bit, so the first executeBindings pass attaches the two click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any item bit is replaced; 0x2 is the only bit
            // executeBindings tests.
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
        if (3 == variableId) {
            setItem((GenderDialogListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(GenderDialogListener Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the next pass, although executeBindings
            // draws nothing from it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GenderDialogListener item = this.item;
        // Listeners are attached only on the full-rebind bit, because they are fixed objects that
        // never change after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.secondOption.setOnClickListener(this.onConfirmClickListener);
            this.thirdOption.setOnClickListener(this.onCancelClickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        GenderDialogListener item = this.item;
        // item != null
        boolean literalVariableStringUtil = false;
        // item != null
        boolean literalVariableStringUtilCANCEL = false;
        // The item is copied to a local and null-checked in each case, so a click with no item
        // bound does nothing rather than throwing.
        switch(sourceId) {
            case 1: {
                // item != null
                literalVariableStringUtil = item != null;
                if (literalVariableStringUtil) {

                    item.onConfirm();
                }
                break;
            }
            case 2: {
                // item != null
                literalVariableStringUtilCANCEL = item != null;
                if (literalVariableStringUtilCANCEL) {

                    item.onCancel();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
