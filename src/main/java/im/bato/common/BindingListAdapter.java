/*
 * Base RecyclerView adapter that keeps its rows in an AsyncListDiffer and binds each row through a
 * data binding. Subclasses supply item comparison, binding creation and item binding. submitList
 * hands a new list to the differ, which computes the diff off the main thread and dispatches the
 * resulting updates to this adapter.
 */
package im.bato.common;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import garteto.messages.BindingViewHolder;

import java.util.List;

public abstract class BindingListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter {
    private final AsyncListDiffer<T> differ;

    public BindingListAdapter() {
        this.differ = new AsyncListDiffer<>(this,
                new DiffUtil.ItemCallback<T>() {
                    // areItemsTheSame delegates to isSameContent and areContentsTheSame to
                    // isSameItem, so subclasses put identity in isSameContent and field equality
                    // in isSameItem.
                    @Override
                    public boolean areItemsTheSame(T oldItem, T newItem) {
                        return isSameContent(oldItem, newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(T oldItem, T newItem) {
                        return isSameItem(oldItem, newItem);
                    }
                }
        );
    }

    protected abstract boolean isSameItem(T oldItem, T newItem);
    protected abstract boolean isSameContent(T oldItem, T newItem);

    protected abstract V createBinding(ViewGroup parent);

    protected abstract void bindItem(V binding, T item);

    public final BindingViewHolder<V> newViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        return new BindingViewHolder<V>(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds while holders come from onCreateViewHolder, which builds each one through
        // newViewHolder.
        bindHolder((BindingViewHolder<V>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public final void bindHolder(BindingViewHolder<V> holder, int position) {
        V binding = holder.binding;
        bindItem(binding, differ.getCurrentList().get(position));
        // Applies the binding at once, so the row's views are current before RecyclerView measures
        // the row rather than on the next frame.
        binding.executePendingBindings();
    }

    public void submitList(List<T> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
