/*
 * Binds a list layout that has no data variables, so the only state it tracks is one "needs first
 * bind" bit. mapBindings finds views by id through sViewsWithIds and returns them in a 3-slot
 * array. The private constructor passes slots 2 and 1 to RecyclerListBinding as its rootLayout and
 * recyclerView fields and keeps slot 0 as the outer root. executeBindings only clears the dirty
 * bit, because nothing is written to the views.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;

public class EmptyListBinding extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers are indexes into the array that mapBindings returns, and the private
        // constructor reads slots 1 and 2 back by the same numbers.
        sViewsWithIds.put(R.id.receiver_list, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout2;
    /**
     * -1 sets every bit. The constructor's invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public EmptyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array: slot 0 for the root, 1 for the list and 2 for the empty
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] n) {
        super(bindingComponent, root, 0
                , (LinearLayout) n[2]
                , (RecyclerView) n[1]);
        this.rootLayout2 = (LinearLayout) n[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses. It stays set until executeBindings runs, so
            // hasPendingBindings returns true right after construction.
            dirtyFlags = 0x1L;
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
        // This layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
