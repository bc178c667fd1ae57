/*
 * Binds the header of a block list by turning the observable count of a BlockListViewModel into
 * the visibility of two rows and a formatted status text. Setting blockState, or a change in the
 * count field registered in slot 0, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock and then writes the views. Bit 1
 * means the count changed, bit 2 means blockState was replaced, and bit 4 means a full invalidate.
 * Any of the three makes every view update.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import garteto.relation.BlockListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class BlockHeaderBinding extends BlockListBinding {
    //region Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps R.id.list to slot 4, so mapBindings places the RecyclerView, found by its id rather
     * than by a binding tag, at bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout statusRow;

    private final LinearLayout blockRow;

    private final BatoTextView statusText;

    private long dirtyFlags;
    //endregion

    //region Constructors
    public BlockHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // The 5 is the size of the bindings array that mapBindings fills: slots 0 to 2 are the
        // header views, 3 is countRow and 4 is list.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private BlockHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot is reserved, for the count ObservableInt that executeBindings
        // registers as field 0.
        super(bindingComponent, view, 1, (LinearLayout) bindings[3], (RecyclerView) bindings[4]);
        // All bits are set until invalidateAll, which runs at the end of this constructor, narrows
        // them to the full-rebind bit.
        this.dirtyFlags = -1L;
        //noinspection ConstantConditions
        this.countRow.setTag(null);
        //noinspection ConstantConditions
        this.statusRow = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag no longer holds
        // binding data.
        this.statusRow.setTag(null);
        //noinspection ConstantConditions
        this.blockRow = (LinearLayout) bindings[1];
        this.blockRow.setTag(null);
        //noinspection ConstantConditions
        this.statusText = (BatoTextView) bindings[2];
        this.statusText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    //endregion

    //region Binding Overrides
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which lies inside the mask 7 that executeBindings tests, so a full
            // invalidate recomputes everything.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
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
        // 23 is the variable id for blockState. Any other id returns false, so the caller knows
        // this binding did not take the variable.
        if (23 == variableId) {
            setBlockState((BlockListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBlockState(BlockListViewModel blockState) {
        this.blockState = blockState;
        synchronized (this) {
            // Bit 2 marks a new view model, so executeBindings reads its count field again and
            // moves the registration to it.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the count field registered in executeBindings. Changes from any other
                // slot are ignored.
                return this.onChangeCountField((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCountField(ObservableInt countField, int fieldId) {
        // Field id 0 is the whole-object change that ObservableInt reports on set. Returning true
        // tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the bits and clearing them inside one lock means that a change arriving while
            // the views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BlockListViewModel blockState = this.blockState;

        boolean infoVisibility = false;
        String blockText = null;
        boolean statusVisibility = false;
        ObservableInt countField = null;

        // Mask 7 covers bits 1, 2 and 4, so any change at all recomputes the count, the text and
        // both visibilities.
        if ((dirtyFlags & 7L) != 0L) {
            if (blockState != null) {
                countField = blockState.getCount();
            }
            // Re-registering on every pass moves the observer to the current view model's field. A
            // null blockState passes null here, and the count then stays 0.
            this.updateRegistration(0, countField);
            int count = 0;
            if (countField != null) {
                count = countField.get();
            }
            // With a count of 3, the text is the x_block string formatted with 3, infoVisibility
            // is false and statusVisibility is true. With a count of 0, the two flags swap, so
            // exactly one of the rows is chosen.
            blockText = this.statusText.getResources().getString(R.string.x_block, new Object[]{Integer.valueOf(count)});
            infoVisibility = 0 == count;
            statusVisibility = 0 < count;
        }

        if ((dirtyFlags & 7L) != 0L) {
            // infoVisibility, true only for a count of 0, drives countRow, while statusVisibility,
            // true for a positive count, drives blockRow.
            ViewBindings.setVisibleOrGone(this.countRow, infoVisibility);
            ViewBindings.setVisibleOrGone(this.blockRow, statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, blockText);
        }
    }
    //endregion

    //region Static Initializers
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 4);
    }
    //endregion
}
