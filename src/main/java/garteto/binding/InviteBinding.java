/*
 * Binds the contact list screen. Two observables from the view model, empty and count, set the
 * visibility of the invite row, the two list rows and a count text. A click on the invite row
 * reaches the current inviteHandler through onItemClick. Bit 1 of dirtyFlags marks an empty
 * change, bit 2 a count change, 4 a new contactState, 8 a new inviteHandler and 16 a full
 * invalidate. executeBindings uses separate masks so that each observable change recomputes only
 * its own views.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactViewModel;
import im.bato.contact.InviteClickListener;
import garteto.listeners.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class InviteBinding extends ContactListBinding3
        implements IndexedClickListener.IndexedClickCallback {
    //region Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout statusRow;

    private final View.OnClickListener inviteButtonHandler;

    private final LinearLayout inviteRow;

    private final BatoTextView statusText;

    private final LinearLayout countRow;

    private long dirtyFlags;
    //endregion

    //region Constructors
    public InviteBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 to 3 are the rows and the status text, 4 is recyclerList and 5 is batoList.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private InviteBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local field slots: 0 for the empty ObservableBoolean and 1 for the count
        // ObservableInt.
        super(bindingComponent, view, 2, (RecyclerView) bindings[5], (LinearLayout) bindings[4]);
        this.dirtyFlags = -1L;
        //noinspection ConstantConditions
        this.recyclerList.setTag(null);
        //noinspection ConstantConditions
        this.statusRow = (LinearLayout) bindings[0];
        this.statusRow.setTag(null);
        //noinspection ConstantConditions
        this.inviteRow = (LinearLayout) bindings[1];
        this.inviteRow.setTag(null);
        //noinspection ConstantConditions
        this.countRow = (LinearLayout) bindings[2];
        this.countRow.setTag(null);
        //noinspection ConstantConditions
        this.statusText = (BatoTextView) bindings[3];
        this.statusText.setTag(null);
        this.setRootTag(view);
        // Created with index 1 and with this binding as its callback, so clicks on inviteRow reach
        // onItemClick.
        this.inviteButtonHandler = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
    //endregion

    //region Binding Overrides
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies in every mask tested below, so a full invalidate recomputes all views
            // and attaches the listener.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 23 is the variable id for contactState and 3 is the variable id for inviteHandler.
        // Others return false.
        if (23 == variableId) {
            setContactState((ContactViewModel) variable);
        }
        else if (3 == variableId) {
            setInviteHandler((InviteClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactState(ContactViewModel contactState) {
        this.contactState = contactState;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setInviteHandler(InviteClickListener inviteHandler) {
        this.inviteHandler = inviteHandler;
        synchronized (this) {
            // No mask in executeBindings covers bit 8, so a new handler changes no view and is
            // used on the next click.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the empty flag and slot 1 is the count field, matching the
                // updateRegistration calls in executeBindings.
                return this.onChangeSelectedFlag((ObservableBoolean) object, fieldId);

            case 1:
                return this.onChangeCountField((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedFlag(ObservableBoolean selectedFlag, int fieldId) {
        // Field id 0 is the whole-object change sent by ObservableBoolean on set, and returning
        // true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCountField(ObservableInt countField, int fieldId) {
        // A count change sets bit 2, which lies only in mask 22, so the empty branch is not
        // recomputed for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the bits in the same lock keeps changes that arrive during binding queued
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactViewModel contactState = this.contactState;
        InviteClickListener inviteHandler = this.inviteHandler;

        boolean selectedFlag = false;
        ObservableBoolean emptyFlag = null;
        boolean inviteVisibility = false;
        boolean statusVisibility = false;
        String statusLabel = null;
        ObservableInt countField = null;

        // Mask 23 is the union of masks 21 and 22, so it only guards the two inner blocks.
        if ((dirtyFlags & 23L) != 0L) {
            // Mask 21 is 16, 4 and 1. A count change alone skips this block, and selectedFlag then
            // stays false without being applied, because the matching view write below is also
            // skipped.
            if ((dirtyFlags & 21L) != 0L) {
                if (contactState != null) {
                    emptyFlag = contactState.getEmpty();
                }
                // With a null contactState, the slot is unregistered and selectedFlag stays false.
                this.updateRegistration(0, emptyFlag);
                if (emptyFlag != null) {
                    selectedFlag = emptyFlag.get();
                }
            }

            // Mask 22 is 16, 4 and 2: a full invalidate, a new view model or a count change.
            if ((dirtyFlags & 22L) != 0L) {
                if (contactState != null) {
                    countField = contactState.getCount();
                }
                this.updateRegistration(1, countField);
                int count = 0;
                if (countField != null) {
                    count = countField.get();
                }
                // With a count of 0, inviteVisibility is true and statusVisibility is false. With
                // a count of 5, the flags swap and the label is x_contacts formatted with 5.
                inviteVisibility = 0 == count;
                statusLabel = this.statusText.getResources().getString(R.string.x_contacts, new Object[]{Integer.valueOf(count)});
                statusVisibility = 0 < count;
            }
        }

        if ((dirtyFlags & 22L) != 0L) {
            // inviteVisibility, true only for a count of 0, drives recyclerList, while
            // statusVisibility, true for a positive count, drives countRow.
            ViewBindings.setVisibleOrGone(this.recyclerList, inviteVisibility);
            ViewBindings.setVisibleOrGone(this.countRow, statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }

        if ((dirtyFlags & 21L) != 0L) {
            // inviteRow follows the view model's empty observable and does not depend on the
            // count.
            ViewBindings.setVisibleOrGone(this.inviteRow, selectedFlag);
        }

        // Bit 16 is set only by invalidateAll, so the listener is attached on a full rebind
        if ((dirtyFlags & 16L) != 0L) {
            this.inviteRow.setOnClickListener(this.inviteButtonHandler);
        }
    }
    //endregion

    //region IndexedClickCallback Implementation
    @Override
    public final void onItemClick(int index, View ignored) {
        InviteClickListener handler = this.inviteHandler;
        // A click before a handler is set, or after it is set to null, does nothing.
        boolean hasHandler = handler != null;
        if (hasHandler) {
            handler.onInviteClick();
        }
    }
    //endregion

    //region Static Initializers
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batoList, 5);
    }
    //endregion
}
