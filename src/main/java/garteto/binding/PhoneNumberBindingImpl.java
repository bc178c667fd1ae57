/*
 * Binds a NextClickListener presenter into a phone number form and sends submit clicks to its
 * onNextClicked. A full invalidation sets a 100-character limit on the two text inputs and
 * attaches the submit listener. Setting the presenter only stores it, because the click callback
 * reads it when the button is pressed.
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
import im.bato.common.ui.BatoTextInputEditText;
import garteto.listeners.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PhoneNumberBindingImpl extends PhoneInputBaseBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mOnClickListener1;
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 4 to 6; slots 1 to 3 hold the tagged inputs and the submit
        // button, and slot 0 holds the root, for seven slots in all.
        sViewsWithIds.put(R.id.numberContainer, 4);
        sViewsWithIds.put(R.id.countryCodePicker, 5);
        sViewsWithIds.put(R.id.mobile, 6);
    }

    public PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CountryCodePicker) bindings[5], (BatoTextInputEditText) bindings[1], (BatoTextInputEditText) bindings[2], (BatoEditText) bindings[6], (LinearLayout) bindings[4], (BatoButton) bindings[3]);
        this.phoneInput.setTag(null);
        this.nameInput.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        this.mOnClickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings checks, so the length limits and the listener
            // are applied once per full invalidation.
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
        if (3 == variableId) {
            // Only id 3 is accepted; the cast throws ClassCastException if the value is not a
            // NextClickListener.
            setPresenter((NextClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(NextClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 1 matches no mask in executeBindings; no rebind work is needed because
            // onItemClick reads the field at click time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NextClickListener Presenter = this.presenter;
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setMaxLength(this.phoneInput, 100);
            TextViewBindingAdapter.setMaxLength(this.nameInput, 100);
            this.submitButton.setOnClickListener(this.mOnClickListener1);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        NextClickListener presenter = this.presenter;
        if (presenter != null) {
            presenter.onNextClicked();
        }
    }
}
