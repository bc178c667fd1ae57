/*
 * Abstract base for block-list bindings. It holds the countRow and list views and the blockState
 * variable, which a concrete subclass stores through setBlockState and reads when it binds.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garteto.relation.BlockListViewModel;

public abstract class BlockListBinding extends ViewDataBinding {
    //region Fields
    public final LinearLayout countRow;

    public final RecyclerView list;

    /**
     * Protected so that the subclass setter can store it and executeBindings can read it. It is
     * null until set.
     */
    protected BlockListViewModel blockState;
    //endregion

    protected BlockListBinding(Object component, View root, int changeFlags, LinearLayout countRow, RecyclerView list) {
        super(component, root, changeFlags);
        this.countRow = countRow;
        this.list = list;
    }

    //region Abstract Methods
    public abstract void setBlockState(BlockListViewModel blockState);
    //endregion
}
