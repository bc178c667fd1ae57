/*
 * Abstract base for a removable-row binding. It holds the RemoveClickListener assigned through
 * setRemovableActions, which the subclass reads when a click arrives.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.channel.RemoveClickListener;

public abstract class RemovableItemBinding2 extends ViewDataBinding {

    protected RemoveClickListener viewModel;

    public abstract void setRemovableActions(RemoveClickListener removeClickListener);

    protected RemovableItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
