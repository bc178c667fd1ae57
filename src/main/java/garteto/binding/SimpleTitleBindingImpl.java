/*
 * Writes one title string into a text view. setTitle stores the string, sets bit 0x1 and requests
 * a rebind. executeBindings copies the string to titleText when bit 0x1 or the full-invalidation
 * bit 0x4 is set. Because invalidateAll sets 0x4 in the constructor, the first pass writes the
 * title even if setTitle was never called, passing null.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleTitleBindingImpl extends SimpleTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id alone; the two slots hold the container and the title text.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final BatoTextView titleText;
    /**
     * Bit 0x1 means a new title and 0x4 means full invalidation. The field starts with every bit
     * set until invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    public SimpleTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SimpleTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the title is a plain String, so only setTitle
        // triggers a rebind.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
        );
        this.container.setTag(null);
        this.titleText = (BatoTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 21 is the title, and other ids return false. A non-String value throws
        // ClassCastException.
        if (21 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes bindings and invalidations.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock keeps any bit set after this point for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        String title = this.title;

        // 0x5 means a new title or a full invalidation, and a null title is passed to the adapter
        // as is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
