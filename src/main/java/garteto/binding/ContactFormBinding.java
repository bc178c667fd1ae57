/*
 * Binds a contact form to a ContactDraftModel, a ProfileViewModel and a NextClickListener. The
 * model's name and avatar values fill the two inputs two-way: executeBindings writes them into the
 * views, and the watchers copy edits back. The submit state's hasData flag decides whether the
 * submit button is enabled. Setters and observable callbacks set bits in mDirtyFlags, and
 * executeBindings clears them and refreshes only the matching views. A submit click reaches
 * onItemClick, which calls the navigator read at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.contact.ContactDraftModel;
import im.bato.contact.ProfileViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class ContactFormBinding extends ContactFormBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Edits in nameInput go to contactModel.setName, and executeBindings writes getName back into
     * the view. Edits are dropped while no model is set.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(nameInput);
            boolean ContactModelJavaLangObjectNull = (ContactFormBinding.this.contactModel) != null;
            if (ContactModelJavaLangObjectNull) {
                ContactFormBinding.this.contactModel.setName(number);
            }
        }
    };
    /**
     * phoneInput is paired with the model's getAvatar and setAvatar in the same way.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(phoneInput);
            boolean ContactModelJavaLangObjectNull = (ContactFormBinding.this.contactModel) != null;
            if (ContactModelJavaLangObjectNull) {
                ContactFormBinding.this.contactModel.setAvatar(number);
            }
        }
    };
    /**
     * Bits: 0x1 new model, 0x2 hasData flag changed, 0x4 new submit state, 0x8 new navigator,
     * 0x10/0x20 model fields 6/10, 0x40 full rebind. Starting at -1 keeps hasPendingBindings true
     * until invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final View.OnClickListener submitClickListener;

    public ContactFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 rootLayout, 1 name input, 2 phone input, 3 submit button. All are found by
        // tag, since no id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4 , sIncludes, sViewsWithIds));
    }

    private ContactFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (BatoTextInputEditText) bindings[1]
            , (BatoTextInputEditText) bindings[2]
            , (BatoButton) bindings[3]
        );
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        this.submitClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is in every executeBindings mask, so this one bit redoes the whole pass.
                mDirtyFlags = 0x40L;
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
        // Variable ids: 12 is the contact model, 23 the submit state and 3 the navigator. Other
        // ids return false.
        if (12 == variableId) {
            setContactModel((ContactDraftModel) variable);
        }
        else if (23 == variableId) {
            setSubmitState((ProfileViewModel) variable);
        }
        else if (3 == variableId) {
            setNavigator((NextClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactModel(ContactDraftModel ContactModel) {
        // Registers the model as local field 0 so its property changes reach onFieldChange; a new
        // object replaces the old registration.
        updateRegistration(0, ContactModel);
        this.contactModel = ContactModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSubmitState(ProfileViewModel SubmitState) {
        // The submit state is not observed itself; its hasData flag is registered during
        // executeBindings.
        this.submitState = SubmitState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setNavigator(NextClickListener Navigator) {
        this.navigator = Navigator;
        synchronized (this) {
            // Bit 0x8 is in no executeBindings mask; onItemClick reads the navigator when the
            // button is pressed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contact model and 1 the hasData flag. Returning true makes
        // ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onContactModelChanged((ContactDraftModel) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onContactModelChanged(ContactDraftModel ContactModel, int fieldId) {
        // fieldId 0 marks the whole model, 6 refreshes only the name (0x10, mask 0x51) and 10 only
        // the phone text (0x20, mask 0x61). Example: fieldId 10 gives 0x20, and 0x20 & 0x51 is 0,
        // so nameInput is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean enabledFlag, int fieldId) {
        // A flip of the observed boolean arrives as fieldId 0 and sets 0x2, which passes the 0x46
        // mask.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so bits set during the pass start a new pass rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDraftModel ContactModel = this.contactModel;
        ProfileViewModel SubmitState = this.submitState;
        NextClickListener Navigator = this.navigator;
        boolean androidDatabindingRuntimeColumnViewEnabledRuntimeOPSubmitStateOPHasDataRuntimeOPGetANDSubmitStateOPIsNullRuntimeOPSubmitStateHasDataRuntimeOPGetRuntimeOPSubmitStateHasDataIsTrue = false;
        String ContactModelName = null;
        String ContactModelAvatar = null;
        ObservableBoolean SubmitStateHasData = null;
        if ((dirtyFlags & 0x71L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                // A null model gives null texts, which are then written into both inputs.
                ContactModelName = (ContactModel) == (null) ? null : ContactModel.getName();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                ContactModelAvatar = (ContactModel) == (null) ? null : ContactModel.getAvatar();
            }
        }
        // Runs for a new submit state, a flag change or a full rebind. Registering a null flag
        // drops the previous observer, and an absent flag passes false to setEnabledState.
        if ((dirtyFlags & 0x46L) != 0) {
            SubmitStateHasData = (SubmitState) == (null) ? null : SubmitState.getHasData();
            updateRegistration(1, SubmitStateHasData);
            androidDatabindingRuntimeColumnViewEnabledRuntimeOPSubmitStateOPHasDataRuntimeOPGetANDSubmitStateOPIsNullRuntimeOPSubmitStateHasDataRuntimeOPGetRuntimeOPSubmitStateHasDataIsTrue = (SubmitStateHasData) != (null) ? SubmitStateHasData.get() : false;
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, ContactModelName);
        }
        // Watchers and the click listener are attached only on a full rebind, since they do not
        // change afterwards.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneWatcher);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, ContactModelAvatar);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            ViewBindings.setEnabledState(this.submitButton, androidDatabindingRuntimeColumnViewEnabledRuntimeOPSubmitStateOPHasDataRuntimeOPGetANDSubmitStateOPIsNullRuntimeOPSubmitStateHasDataRuntimeOPGetRuntimeOPSubmitStateHasDataIsTrue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because submitClickListener is the only IndexedClickListener created
        // here. The click does nothing while the navigator is null.
        NextClickListener Navigator = this.navigator;
        boolean NavigatorJavaLangObjectNull = (Navigator) != (null);
        if (NavigatorJavaLangObjectNull) {
            Navigator.onNextClicked();
        }
    }
}
