/*
 * Wires a three-part button bar layout to a MediaCallback model held in the inherited model field.
 * The constructor maps the three LinearLayouts, creates two IndexedClickListener instances and
 * calls invalidateAll, so the first executeBindings pass attaches them to centerLayout and
 * rightLayout. Clicks come back through onItemClick, which reads the model only at click time and
 * calls onStop or onStart on it. Setting the model only flags the binding dirty, because no view
 * displays model data.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.MediaCallback;
import garteto.listeners.IndexedClickListener;

public class ButtonBarBinding extends ImagePickerBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full rebind. The value starts at -1 (all bits set),
     * so hasPendingBindings is true until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout centerLayout;

    private final LinearLayout leftLayout;

    private final LinearLayout rightLayout;

    private final View.OnClickListener leftClickListener;

    private final View.OnClickListener rightClickListener;

    public ButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three binding slots; with no include or id tables, mapBindings fills indexes 0 to 2 from
        // the tagged layouts read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds));
    }

    private ButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.leftLayout = (LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.centerLayout = (LinearLayout) bindings[1];
        this.centerLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[2];
        this.rightLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that onItemClick switches on.
        this.leftClickListener = new IndexedClickListener(this, 1);
        this.rightClickListener = new IndexedClickListener(this, 2);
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
        // Variable id 3 is the only one this binding accepts; any other id leaves state untouched
        // and returns false so the caller knows it was ignored.
        if (3 == variableId) {
            setModel((MediaCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(MediaCallback Model) {
        this.model = Model;
        synchronized (this) {
            // Only bit 0x1 is set; executeBindings redraws nothing for it, since the click cases
            // look the model up when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaCallback Model = this.model;
        // Only a full invalidation attaches listeners. For example, after setModel alone the flags
        // are 0x1, 0x1 & 0x2 is 0, and the listeners stay as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            this.centerLayout.setOnClickListener(this.leftClickListener);
            this.rightLayout.setOnClickListener(this.rightClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Case 1 comes from the listener set on centerLayout and calls onStop, case 2 from
        // rightLayout and calls onStart; both do nothing while the model is null.
        switch(sourceId) {
            case 1: {
            	MediaCallback Model = this.model;
                boolean ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                	Model.onStop();
                }
                break;
            }
            case 2: {
            	MediaCallback Model = this.model;
                boolean ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {
                	Model.onStart();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass constructor is given zero local fields, so no observable is registered
        // and there is no field change to handle.
        return false;
    }
}
