/*
 * Declares a base binding whose only variable is a GenderDialogListener, held in a protected field
 * that ChoiceBarBinding reads at click time; subclasses implement setItem.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.groupmember.GenderDialogListener;

public abstract class SingleItemBinding extends ViewDataBinding {
    protected GenderDialogListener item;

    protected SingleItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
            super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(GenderDialogListener item);
}
