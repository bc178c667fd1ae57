/*
 * Base list adapter for rows that show a ProfileModel through data binding. createBinding inflates
 * the subclass's layout with the shared binding component, wires row click and long click to the
 * listener, then calls the one-argument bindItem for per-row setup. Clicks read the item back from
 * the binding through extractItem at the moment of the click, so a recycled row reports the item
 * it currently shows. Diffing treats two rows as the same entry when their peer ids match, and as
 * unchanged when username, status, state, avatar URL and display name all match.
 */
package garteto.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.bato.common.BindingListAdapter;

import garteto.model.ProfileModel;
import garteto.format.AppUtils;

public abstract class ItemBindingAdapter<P extends ProfileModel, B extends ViewDataBinding> extends BindingListAdapter<P, B> {

    private final DataBindingComponent bindingComponent;

    protected final ItemActionListener<P> listener;

    protected boolean isSameItem(P oldItem, P newItem) {
        return AppUtils.equalsNullSafe(oldItem.getPeerId(), newItem.getPeerId());
    }

    protected boolean isSameContent(P oldItem, P newItem) {
        if (!AppUtils.equalsNullSafe(oldItem.username, newItem.username) || oldItem.status != newItem.status || oldItem.getState() != newItem.getState() || !AppUtils.equalsNullSafe(oldItem.getAvatarUrl(), newItem.getAvatarUrl()) || !AppUtils.equalsNullSafe(AppUtils.getDisplayName(oldItem, ""), AppUtils.getDisplayName(newItem, ""))) {
            return false;
        }
        return true;
    }

    public interface ItemActionListener<P> {

        void onItemAction(P item);

        void onItemClicked(P item);

        void onItemLongClicked(P item);
    }

    public ItemBindingAdapter(DataBindingComponent bindingComponent, ItemActionListener<P> listener) {
        this.bindingComponent = bindingComponent;
        this.listener = listener;
    }

    @Override
    protected B createBinding(ViewGroup parent) {
        // The row is not attached to the parent here; the list attaches it itself.
        final B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false, bindingComponent);
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        binding.getRoot().setOnLongClickListener(view -> onItemLongClicked(binding, view));
        bindItem(binding);
        return binding;
    }

    private void onItemClicked(B binding, View v) {
        final P item = extractItem(binding);
        if (item != null && listener != null) {
            listener.onItemClicked(item);
        }
    }

    private boolean onItemLongClicked(B binding, View v) {
        final P item = extractItem(binding);
        if (item != null && listener != null) {
            listener.onItemLongClicked(item);
            // Returning true consumes the long press; when there is no item or no listener, the
            // press is left unhandled.
            return true;
        }
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(B binding);

    protected abstract P extractItem(B binding);
}
