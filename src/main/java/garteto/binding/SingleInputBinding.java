/*
 * Binds a single username field and an action button to a ProfileModel, a ProfileViewModel and a
 * ProfileCallback. The username is pushed into the field one way, and the state's loading flag
 * drives the button through setEnabledState. Setters and the flag's callback raise bits in
 * dirtyFlags, and executeBindings consumes them. A click on the button calls onComplete on the
 * callback.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextInputEditText;
import garteto.listeners.IndexedClickListener;
import garteto.settings.ProfileCallback;
import garteto.settings.ProfileViewModel;
import garteto.model.ProfileModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class SingleInputBinding extends SingleInputBindingBase implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts viewIdMapNull = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout container;
    private final BatoButton actionButton;
    private final View.OnClickListener onActionClick;
    // Bit set of bindings still to be re-evaluated; -1 marks everything dirty.
    private long dirtyFlags = -1L;

    public SingleInputBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the layout, 1 the input field and 2 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, viewIdMapNull, viewIdMap));
    }

    private SingleInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field: slot 0 observes the state's loading flag.
        super(bindingComponent, root, 1,
                (BatoTextInputEditText) bindings[1]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (BatoButton) bindings[2];
        this.actionButton.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);

        // This is the only listener, so onItemClick ignores its id.
        this.onActionClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of masks 16, 18 and 21. The other bits are 0x1 loading flag, 0x2
            // info, 0x4 state and 0x8 presenter.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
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
        if (12 == variableId) {
            setInfo((ProfileModel) variable);
        }
        else if (23 == variableId) {
            setState((ProfileViewModel) variable);
        }
        else if (3 == variableId) {
            setPresenter((ProfileCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(ProfileModel info) {
        // info is not registered and username is read as a plain field. A change inside the same
        // ProfileModel therefore shows only after setInfo is called again or after invalidateAll.
        this.info = info;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setState(ProfileViewModel state) {
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();

    }

    @Override
    public void setPresenter(ProfileCallback presenter) {
        // The presenter is read only at click time, and 0x8 is in no mask.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        // A flip of the loading flag sets 0x1, which only mask 21 includes.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are taken and cleared under the lock, so changes made during this pass wait for
            // the next one.
            this.dirtyFlags = 0L;
        }
        ProfileModel model = this.info;
        ProfileViewModel state = this.state;
        ProfileCallback presenter = this.presenter;
        ObservableBoolean stateLoading = null;
        String modelName = null;
        boolean loadingGet0 = false;
        // 18 is 0x10 and 0x2 together. A null info passes null to the field.
        if ((dirtyFlags & 18) != 0) {
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                modelName = model.username;
            }
        }
        // 21 is 0x10, 0x4 and 0x1 together. Example: the flag flips and sets 0x1. 0x1 & 21 passes
        // and 0x1 & 18 is zero, so only the button is updated.
        if ((dirtyFlags & 21) != 0) {
            boolean stateJavaLangObjectNull = (state != null);
            if (stateJavaLangObjectNull) {
                stateLoading = state.getLoading();
            }
            // Re-registering follows whichever flag the current state returns. A null state
            // registers null and leaves the value false.
            updateRegistration(0, stateLoading);
            if (stateLoading != null) {
                loadingGet0 = stateLoading.get();
            }
        }
        if ((dirtyFlags & 16) != 0) {
            this.actionButton.setOnClickListener(this.onActionClick);
        }
        if ((dirtyFlags & 21) != 0) {
            ViewBindings.setEnabledState(this.actionButton, loadingGet0);
        }
        // The binding is one way: with no text watcher, edits in inputField never reach info.
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.inputField, modelName);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Every click calls onComplete whatever the position, and does nothing when no presenter
        // is set.
        ProfileCallback presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter != null);
        if (presenterJavaLangObjectNull) {
            presenter.onComplete();
        }
    }
}
