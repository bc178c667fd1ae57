/*
 * Binds a phone number entry layout (country picker, container, number field and submit button) to
 * a NextClickListener. The submit button gets a single IndexedClickListener on the first full
 * rebind, and each click calls the current listener's onNextClicked.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import im.bato.R;
import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEditText;

import garteto.listeners.IndexedClickListener;

public class PhoneNumberBinding extends PhoneNumberBindingBase implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 means the listener was set and bit 2 means a full rebind. The -1 start is replaced by
     * 2 in the constructor.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        // The container, picker and edit text are found by id and go into slots 2 to 4. Slot 0 is
        // the root and slot 1 is the submit button.
        sViewsWithIds.put(R.id.numberContainer, 2);
        sViewsWithIds.put(R.id.countryCodePicker, 3);
        sViewsWithIds.put(R.id.phoneNumber, 4);
    }

    public PhoneNumberBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private PhoneNumberBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow PhoneNumberBindingBase's parameter order: picker, button, container
        // and edit text, taken from slots 3, 1, 2 and 4.
        super(bindingComponent, view, 0, (CountryCodePicker) bindings[3], (BatoButton) bindings[1], (LinearLayout) bindings[2], (BatoEditText) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(view);
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable accepted, and any other id returns false.
        if (3 == variableId) {
            setListener((NextClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(NextClickListener nextClickListener) {
        this.listener = nextClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NextClickListener nextClickListener = this.listener;
        // Only bit 2 attaches the listener. A later setListener needs no rebind, because
        // onItemClick reads the field at click time.
        if ((flags & 2) != 0) {
            this.submitButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // The index is ignored because only one callback exists. If no listener is set, the click
        // does nothing.
        NextClickListener nextClickListener = this.listener;
        if (nextClickListener != null) {
            nextClickListener.onNextClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
