/*
 * Binds a conversation action bar with two buttons: actionButton calls buttonModel.onStart() and
 * mboundView2 calls buttonModel.onStop(). The button model is the only variable (id 3). The layout
 * has no observables, so onFieldChange always returns false. Both click listeners are attached
 * once on a full rebind, and each click reads buttonModel at that moment, so swapping the model
 * needs no view update.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoButton;
import garteto.presenter.LifecycleListener;
import garteto.listeners.IndexedClickListener;

public class ConversationActionBarBinding2 extends ButtonBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The action-bar container is found by its id and fills slot 3 of the 4-view bindings
        // array.
        sViewsWithIds.put(R.id.conversation_action_bar, 3);
    }
    private final LinearLayout mboundView0;
    private final BatoButton mboundView2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public ConversationActionBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConversationActionBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; slot 1 becomes the button later used as this.actionButton, and slot
        // 3 is the container passed to the base class.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (BatoButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 2);
        mCallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, the only one executeBindings acts on; it attaches
                // both listeners.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setButtonModel((LifecycleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonModel(LifecycleListener buttonModel) {
        this.buttonModel = buttonModel;
        synchronized(this) {
            // Bit 0x1 records the new model, but executeBindings does not test it: the click
            // handlers read buttonModel when clicked, so no view needs to change.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed before the rebind is scheduled.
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
            // Read and clear under the lock, so a setter running at the same time leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleListener buttonModelInternal0 = buttonModel;

        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view){
        // The id is the index given to IndexedClickListener in the constructor: 1 for actionButton
        // and 2 for mboundView2. Other ids do nothing.
        switch(id) {
            case 1: {
                // buttonModel
                LifecycleListener buttonModel = this.buttonModel;
                // buttonModel != null
                boolean buttonModelJavaLangObjectNull = false;

                // A null model makes the click a no-op rather than throwing.
                buttonModelJavaLangObjectNull = (buttonModel) != (null);
                if (buttonModelJavaLangObjectNull) {
                    buttonModel.onStart();
                }
                break;
            }
            case 2: {
                // buttonModel
                LifecycleListener buttonModel = this.buttonModel;
                // buttonModel != null
                boolean buttonModelJavaLangObjectNull = false;

                buttonModelJavaLangObjectNull = (buttonModel) != (null);
                if (buttonModelJavaLangObjectNull) {
                    buttonModel.onStop();
                }
                break;
            }
        }
    }
}
