/*
 * Binds a contact search bar. It shows the query as the title text, toggles searchLayout from the
 * view model's loading observable, and routes three button clicks to contactActions through a
 * single onItemClick. Each setter sets a bit in dirtyFlags and requests a rebind, and
 * executeBindings takes and clears the bits under the lock. Bit 1 means the loading flag changed,
 * 2 a new contactState, 4 a new query, 8 new contactActions and 16 a full invalidate. Click
 * listeners are attached only on a full rebind, and they read contactActions at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactCallbacks;
import im.bato.contact.ContactViewModel;
import garteto.listeners.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class ContactSearchBinding2 extends SearchBarBinding3
        implements IndexedClickListener.IndexedClickCallback {
    //region Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener submitHandler;

    private final View.OnClickListener actionHandler;

    private final View.OnClickListener closeHandler;

    private final RelativeLayout searchLayout;

    private long dirtyFlags;
    //endregion

    //region Constructors
    public ContactSearchBinding2(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 containerLayout, 1 closeButton, 2 titleText, 3 submitButton, 4
        // searchLayout, 5 actionButton and 6 the input field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ContactSearchBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot is reserved, for the loading ObservableBoolean registered as field
        // 0.
        super(bindingComponent, view, 1, (AppCompatImageButton) bindings[5], (RelativeLayout) bindings[0],
                (BatoEditText) bindings[6], (BatoTextView) bindings[2], (AppCompatImageButton) bindings[1], (AppCompatImageButton) bindings[3]);
        this.dirtyFlags = -1L;
        //noinspection ConstantConditions
        this.actionButton.setTag(null);
        //noinspection ConstantConditions
        this.containerLayout.setTag(null);
        //noinspection ConstantConditions
        this.titleText.setTag(null);
        //noinspection ConstantConditions
        this.searchLayout = (RelativeLayout) bindings[4];
        this.searchLayout.setTag(null);
        //noinspection ConstantConditions
        this.closeButton.setTag(null);
        //noinspection ConstantConditions
        this.submitButton.setTag(null);
        this.setRootTag(view);
        // The indices fix how the buttons reach onItemClick: index 3 goes to onDismiss, 1 to
        // onCancel and 2 to onConfirm.
        this.submitHandler = new IndexedClickListener(this, 3);
        this.actionHandler = new IndexedClickListener(this, 1);
        this.closeHandler = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }
    //endregion

    //region Binding Overrides
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is inside both masks tested in executeBindings, 19 and 20, so a full
            // invalidate writes every view and attaches the listeners.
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
        // Variable ids: 23 is contactState, 21 is query and 3 is contactActions. Anything else
        // returns false.
        if (23 == variableId) {
            setContactState((ContactViewModel) variable);
        }
        else if (21 == variableId) {
            setQuery((String) variable);
        }
        else if (3 == variableId) {
            setContactActions((ContactCallbacks) variable);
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
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setContactActions(ContactCallbacks contactActions) {
        this.contactActions = contactActions;
        synchronized (this) {
            // No mask in executeBindings includes bit 8, so new actions change no view. They are
            // picked up on the next click, because onItemClick reads the field then.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the loading flag registered in executeBindings.
                return this.onChangeSelectedFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedFlag(ObservableBoolean selectedFlag, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean reports on set, and
        // returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the bits within the same lock keeps a change that arrives during binding
            // queued for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactViewModel contactState = this.contactState;
        String query = this.query;
        ContactCallbacks contactActions = this.contactActions;

        boolean selectedFlag = false;
        ObservableBoolean emptyFlag = null;

        // Mask 19 is 16, 2 and 1: a full invalidate, a new view model or a flip of the loading
        // flag. A query change alone, bit 4, skips this block.
        if ((dirtyFlags & 19L) != 0L) {
            if (contactState != null) {
                emptyFlag = contactState.getLoading();
            }
            // Moves the observer to the current view model's loading field. With a null
            // contactState, the field is null and selectedFlag stays false.
            this.updateRegistration(0, emptyFlag);
            if (emptyFlag != null) {
                selectedFlag = emptyFlag.get();
            }
        }

        // Bit 16 is set only by invalidateAll, so the listeners are attached on a full rebind
        if ((dirtyFlags & 16L) != 0L) {
            // actionButton gets index 3, closeButton index 1 and submitButton index 2, so a tap on
            // closeButton calls onCancel and a tap on submitButton calls onConfirm.
            this.actionButton.setOnClickListener(this.submitHandler);
            this.closeButton.setOnClickListener(this.actionHandler);
            this.submitButton.setOnClickListener(this.closeHandler);
        }

        // Mask 20 is 16 and 4, so the title is rewritten only on a new query or a full invalidate.
        if ((dirtyFlags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, query);
        }

        if ((dirtyFlags & 19L) != 0L) {
            // selectedFlag comes from getLoading, so searchLayout follows the loading state. For
            // example, loading true yields selectedFlag true.
            ViewBindings.setVisibleOrGone(this.searchLayout, selectedFlag);
        }
    }
    //endregion

    //region IndexedClickCallback Implementation
    @Override
    public final void onItemClick(int index, View ignored) {
        // For example, a click with index 2 reads contactActions at that moment and calls
        // onConfirm. A null contactActions makes each case a no-op.
        switch (index) {
            case 1:
                ContactCallbacks cancelActions = this.contactActions;
                boolean hasCancelActions = cancelActions != null;
                if (hasCancelActions) {
                    cancelActions.onCancel();
                }
                return;
            case 2:
                ContactCallbacks actions = this.contactActions;
                boolean hasActions = actions != null;
                if (hasActions) {
                    actions.onConfirm();
                }
                return;
            case 3:
                actions = this.contactActions;
                hasActions = actions != null;
                if (hasActions) {
                    actions.onDismiss();
                }
                return;
            // Indices other than 1 to 3 are ignored.
            default:
        }
    }
    //endregion

    //region Static Initializers
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The input field carries no binding tag, so it is found by its id and lands in slot 6.
        sViewsWithIds.put(R.id.contact_action_bar_search_input, 6);
    }
    //endregion
}
