/*
 * Shows conversation-request notifications in a RecyclerView, one data-bound row per notification.
 * Rows are inflated with the supplied DataBindingComponent and get their click handlers once, at
 * creation. Each click reads the request currently bound to the row and passes it to the listener,
 * so reused rows report the item they now show. A click on the row and a click on its avatar view
 * do the same thing, and setNotifications replaces the whole list and refreshes every row.
 */
package garteto.nearbylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;

import java.util.ArrayList;
import java.util.List;

import garteto.binding.ConversationRequestBinding;
import garteto.messages.BindingViewHolder;

public class ConversationRequestAdapter extends RecyclerView.Adapter<BindingViewHolder<ConversationRequestBinding>> {

    /**
     * Owned by the adapter: setNotifications copies into it, so later changes to the caller's list
     * are not seen until the next set.
     */
    private List<UserConversationRequestNotification> notifications = new ArrayList<>();

    private final DataBindingComponent bindingComponent;

    private final ConversationRequestListener listener;

    public ConversationRequestAdapter(DataBindingComponent bindingComponent,
                                      ConversationRequestListener listener) {
        this.bindingComponent = bindingComponent;
        this.listener = listener;
    }

    private ConversationRequestBinding createItemView(ViewGroup parent) {
        ConversationRequestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.nearby_request_item,
                parent, false, bindingComponent);

        binding.getRoot().setOnClickListener((view) -> onRowClicked(binding, view));
        binding.avatarView.setOnClickListener((view) -> onActionClicked(binding, view));

        return binding;
    }

    private void onRowClicked(ConversationRequestBinding binding, View view) {
        UserConversationRequestNotification request = binding.getRequest();
        // The request is null until the row is first bound, and with a null listener clicks do
        // nothing.
        if (request != null) {
            if (listener != null) {
                listener.onClick(request);
            }
        }
    }

    private void onActionClicked(ConversationRequestBinding binding, View view) {
        UserConversationRequestNotification request = binding.getRequest();
        if (request != null) {
            if (listener != null) {
                listener.onClick(request);
            }
        }
    }

    protected void bindNotification(ConversationRequestBinding binding, UserConversationRequestNotification request) {
        binding.setRequest(request);
    }

    @NonNull
    @Override
    public BindingViewHolder<ConversationRequestBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationRequestBinding binding = createItemView(parent);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ConversationRequestBinding> holder, int position) {
        bindNotification(holder.binding, notifications.get(position));
        // Applies the binding now rather than on the next frame, so the row is measured with the
        // new request's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * The list must not be null, because addAll would throw after clear has already emptied the
     * adapter.
     */
    public void setNotifications(List<UserConversationRequestNotification> contacts) {
        notifications.clear();
        notifications.addAll(contacts);
        notifyDataSetChanged();
    }

    public interface ConversationRequestListener {

        void onClick(UserConversationRequestNotification contact);
    }
}
