/*
 * RecyclerView holder that keeps a data binding and hands the binding's root view to the
 * ViewHolder, so row view and binding stay paired.
 */
package im.bato.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
