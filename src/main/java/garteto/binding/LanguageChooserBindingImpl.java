/*
 * Binding implementation for the chooser layout. The constructor maps the inflated hierarchy into
 * an array of seven views, clears the tags on the three container views, creates two
 * IndexedClickListener instances with ids 1 and 2, and calls invalidateAll. executeBindings
 * attaches those listeners to the two row containers on a full pass. A click then returns through
 * onItemClick, which picks the PrivacyListener method by id and reads the handler at that moment,
 * so replacing the handler needs no rebind.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import garteto.listeners.IndexedClickListener;
import garteto.nearby.NearbyFilterState;
import garteto.settings.PrivacyListener;

public class LanguageChooserBindingImpl extends LanguageChooserBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slots 0 to 2 are the root and the row
     * containers, which are found by tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener calendarClickListener;
    /**
     * Bit 1 is the observed NearbyFilterState, bit 2 the handler, and bit 4 a full rebind. The
     * value -1 marks everything dirty until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView1;
    private final RelativeLayout mboundView2;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.language_icon, 3);
        sViewsWithIds.put(R.id.language_text, 4);
        sViewsWithIds.put(R.id.calendar_icon, 5);
        sViewsWithIds.put(R.id.calendar_text, 6);
    }

    public LanguageChooserBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private LanguageChooserBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields. Slots 5 and 6 are the calendar views and
        // slots 3 and 4 the language views, in the order the base constructor expects.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[5], (BatoTextView) bindings[6], (AppCompatImageView) bindings[3], (BatoTextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        this.calendarClickListener = new IndexedClickListener(this, 2);
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, and that is the one bit executeBindings checks before attaching
            // the click listeners.
            this.mDirtyFlags = 4;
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
    public boolean setVariable(int i, Object obj) {
        // 3 is the binding-variable id for the handler. Any other id returns false, so the caller
        // can try another binding.
        if (3 != i) {
            return false;
        }
        setHandler((PrivacyListener) obj);
        return true;
    }

    @Override
    public void setHandler(PrivacyListener privacyListener) {
        this.handler = privacyListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i != 0) {
            return false;
        }
        // Local field 0 is the only observed field. onChangeLanguage records a change only when
        // fieldId is 0, meaning the whole object changed, and returning true asks the base class
        // to rebind.
        return onChangeLanguage((NearbyFilterState) obj, fieldId);
    }

    private boolean onChangeLanguage(NearbyFilterState nearbyFilterState, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PrivacyListener privacyListener = this.handler;
        // Listeners are attached only on a full rebind. A handler change sets bit 2 but needs no
        // view update, because onItemClick reads the handler when the row is clicked.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView2.setOnClickListener(this.calendarClickListener);
        }
    }

    // Callback id 1 is the language row, 2 the calendar row.
    @Override
    public final void onItemClick(int i, View view) {
        boolean hasHandler = true;
        // Id 1 calls onDeleteAccount and id 2 calls onCancel. A null handler makes the click do
        // nothing, and any other id is ignored.
        if (i == 1) {
            PrivacyListener privacyListener = this.handler;
            if (privacyListener == null) {
                hasHandler = false;
            }
            if (hasHandler) {
                privacyListener.onDeleteAccount();
            }
        } else if (i == 2) {
            PrivacyListener privacyListener2 = this.handler;
            if (privacyListener2 == null) {
                hasHandler = false;
            }
            if (hasHandler) {
                privacyListener2.onCancel();
            }
        }
    }
}
