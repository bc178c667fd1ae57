/*
 * Binds a contact-list layout: the add button is enabled only while commonViewModel's item count
 * is above zero, and its clicks go to contactViewModel.onAddClicked(). Changes are recorded as
 * bits in mDirtyFlags under the object lock. invalidateAll and the observable callback set bits
 * and request a rebind, and executeBindings later reads and clears the bits and updates only the
 * views whose inputs changed. The item-count ObservableInt is registered as local field 0, so its
 * updates come back through onFieldChange.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.BaseListViewModel;
import im.bato.common.ui.BatoButton;
import im.bato.contact.ContactSelectListener;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class ContactListBinding extends ContactListBaseBinding2 implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the list has an id; it is found by that id and fills slot 2 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contactList, 2);
    }
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback5;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ContactListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and returns an array of 3 views: the root at 0, the add
        // button at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the item-count
        // ObservableInt.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (BatoButton) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker the layout used to locate this bound view.
        this.addButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 marks a full rebind: executeBindings then sets the click listener and, because
            // 0x10 is in the 0x15 mask, also re-reads the item count.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonViewModelItemCountObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableInt reports from set(). It sets bit 0x1 and
     * returns true so a rebind is requested; other ids are ignored.
     */
    private boolean onChangeCommonViewModelItemCountObservable(ObservableInt CommonViewModelItemCountObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives while views are
            // being updated sets a new bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseListViewModel commonViewModel = this.commonViewModel;
        // field commonViewModel.itemCountObservable
        ObservableInt commonViewModelItemCountObservable = null;
        ContactSelectListener contactViewModel = this.contactViewModel;
        long commonViewModelDirtyFlags = dirtyFlags & 0x15L;
        boolean commonViewModelItemCountObservableGetZero0 = false;

        if (commonViewModelDirtyFlags != 0) {
            if (commonViewModel != null) {
                // read commonViewModel.itemCountObservable
                commonViewModelItemCountObservable = commonViewModel.getItemCountObservable();
            }
            // Registering the current observable, or null, moves the slot-0 listener to that
            // object, so counts from a replaced view model no longer trigger rebinds.
            updateRegistration(0, commonViewModelItemCountObservable);

            // read commonViewModel.itemCountObservable.get() > 0
            if ((commonViewModelItemCountObservable != null ? commonViewModelItemCountObservable.get() : 0) > 0) {
                commonViewModelItemCountObservableGetZero0 = true;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only on the full rebind.
            this.addButton.setOnClickListener(mCallback5);
        }
        if (commonViewModelDirtyFlags != 0) {
            ViewBindings.setEnabledState(this.addButton, commonViewModelItemCountObservableGetZero0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view){
        // contactViewModel
        ContactSelectListener contactViewModel = this.contactViewModel;
        // contactViewModel != null
        boolean contactViewModelJavaLangObjectNull = false;

        // contactViewModel is read at click time, so a value set after binding is used without a
        // rebind; while it is null, clicks do nothing.
        contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
        if (contactViewModelJavaLangObjectNull) {
            contactViewModel.onAddClicked();
        }
    }
}
