/*
 * Binds a contact list screen's invite button to a BaseListViewModel and a ContactSelectListener.
 * The button is enabled only while the model's observable item count is above zero.
 * executeBindings registers that observable as local field 0; each later change arrives through
 * onFieldChange, sets a dirty bit and triggers another bind. Tapping the button calls onSelect on
 * the presenter read at tap time, so a presenter change schedules a rebind but alters no view.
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

public class ContactListFragmentBinding extends ContactListBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView is found by id in slot 2. Nothing here binds it, so its tag is left
        // alone.
        sViewsWithIds.put(R.id.contactList, 2);
    }

    /**
     * Bits: 0x1 is an item count change, 0x2 a new model, 0x4 a new presenter, and 0x8 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ContactListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private ContactListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] varObjs) {
        // The 1 is the number of observable local fields, matching the single updateRegistration
        // slot used for the item count.
        super(bindingComponent, root, 1, (RecyclerView) varObjs[2]
                , (BatoButton) varObjs[1]
                );
        this.rootLayout = (RelativeLayout) varObjs[0];
        this.rootLayout.setTag(null);
        this.inviteButton.setTag(null);
        setRootTag(root);
        inviteClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
        if (23 == variableId) {
            setModel((BaseListViewModel) variable);
        }
        else if (3 == variableId) {
            setContactPresenter((ContactSelectListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setModel(BaseListViewModel model) {
        this.contactModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setContactPresenter(ContactSelectListener contactPresenter) {
        this.contactPresenter = contactPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item count registered in executeBindings; any other id
                // reports no change.
                return onChangeModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCount(ObservableInt ModelCount, int fieldId) {
        // Only fieldId 0 marks the count dirty. Returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BaseListViewModel contactModel = this.contactModel;

        ObservableInt modelCount = null;
        ContactSelectListener contactPresenter = this.contactPresenter;
        boolean modelCountPositive = false;

        // 0xb combines count change, new model and full invalidation. The presenter bit 0x4 is
        // left out because the presenter affects no view.
        if ((dirtyFlags & 0xbL) != 0) {

                if (contactModel != null) {
                    modelCount = contactModel.getItemCountObservable();
                }
                // Registering on each pass moves the observer from an old model's observable to
                // the current one. Passing null when there is no model drops the registration.
                updateRegistration(0, modelCount);


                // A missing model or observable counts as 0, so the button ends disabled. For
                // example, a count of 3 enables it, and a later drop to 0 disables it on the next
                // pass.
                if ((modelCount != null ? modelCount.get() : 0) > 0) {
                    modelCountPositive = true;
                }
        }
        // The listener only forwards source id 1, so it is attached once per full invalidation.
        if ((dirtyFlags & 0x8L) != 0) { this.inviteButton.setOnClickListener(inviteClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.setEnabledState(this.inviteButton, modelCountPositive);
        }
    }
    private final View.OnClickListener inviteClickListener;
    
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ContactSelectListener contactPresenter = this.contactPresenter;

        boolean contactPresenterNonNull = contactPresenter != null;

        // A tap before any presenter is set is ignored.
        if (contactPresenterNonNull) {
            contactPresenter.onSelect();
        }
    }
}
