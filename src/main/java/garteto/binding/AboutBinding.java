/*
 * Binds a header layout to an OnBackClickListener presenter. The constructor maps the layout's
 * views into an array, passes the text views and back button to FragmentHeaderBinding, and marks
 * everything dirty. executeBindings later attaches one click listener to the back button. Taps go
 * through IndexedClickListener into onItemClick, which reads the presenter at tap time, so setting
 * a new presenter needs no view update.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import garteto.listeners.IndexedClickListener;
import garteto.settings.OnBackClickListener;

public class AboutBinding extends FragmentHeaderBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views looked up by resource id rather than by binding tag, keyed to their slots in the
     * mapped array. Slots 0 and 1 are the tagged root and back button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.version, 3);
    }

    /**
     * Bit 0x1 marks a new presenter and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] varObjs) {
        super(bindingComponent, root, 0, (BatoTextView) varObjs[2]
                , (AppCompatImageButton) varObjs[1]
                , (BatoTextView) varObjs[3]
                );
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) varObjs[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick, which ignores it because this is the only
        // listener.
        backClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a lone presenter bit 0x1 that executeBindings
        // acts on with no view change.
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
        if (3 == variableId) {
            setPresenter((OnBackClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setPresenter(OnBackClickListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnBackClickListener presenter = this.presenter;


        // Only a full invalidation attaches the listener. A presenter change alone (0x1 & 0x2 ==
        // 0) leaves the button untouched, because the tap handler reads the presenter itself.
        if ((dirtyFlags & 0x2L) != 0) { this.backButton.setOnClickListener(backClickListener);
        }
    }
    private final View.OnClickListener backClickListener;
    
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        OnBackClickListener presenter = this.presenter;

        // A tap before any presenter is set does nothing.
        boolean presenterNonNull = presenter != null;

        if (presenterNonNull) {
            presenter.onBackClicked();
        }
    }
}
