/*
 * Abstract binding for an update dialog that exposes a retry button, an item list and an action
 * button. It holds an UpdateDialogState and an UpdateDialogListener, whose setters are abstract.
 * UpdateDialogBindingImpl observes the state, so its property changes refresh the dialog, and
 * reads the listener only when a button is clicked.
 */
package garteto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.ui.BatoButton;
import garteto.update.UpdateDialogListener;
import garteto.update.UpdateDialogState;

public abstract class UpdateDialogBinding extends ViewDataBinding {

    @NonNull
    public final BatoButton retryButton;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final BatoButton actionButton;
    /**
     * UpdateDialogBindingImpl observes this through registration slot 0, which is why it passes 1
     * as the local field count.
     */
    protected UpdateDialogState state;
    protected UpdateDialogListener listener;

    protected UpdateDialogBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , BatoButton retryButton
        , RecyclerView itemList
        , BatoButton actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.itemList = itemList;
        this.actionButton = actionButton;
    }
    public abstract void setState(@Nullable UpdateDialogState State);

    public abstract void setListener(@Nullable UpdateDialogListener Listener);

}
