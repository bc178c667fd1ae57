/*
 * Declares a row layout with an action button and the LifecycleListener model bound to it;
 * subclasses map the two views and provide setButtonModel.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garteto.presenter.LifecycleListener;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageButton actionButton;
    public final android.widget.RelativeLayout buttonRow;
    protected LifecycleListener buttonModel;

    protected ButtonBaseBinding(Object dataBindingComponent, View root, int localFieldCount,
                                androidx.appcompat.widget.AppCompatImageButton actionButton, android.widget.RelativeLayout buttonRow) {
        super(dataBindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
    }

    public abstract void setButtonModel(LifecycleListener buttonModel);
}
