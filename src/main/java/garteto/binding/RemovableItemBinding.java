/*
 * Declares a base binding whose only variable is a RemoveClickListener, kept in a protected field;
 * subclasses implement setItem to store it and refresh the views.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.channel.RemoveClickListener;

public abstract class RemovableItemBinding extends ViewDataBinding {
    protected RemoveClickListener item;

    protected RemovableItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
            super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(RemoveClickListener item);
}
