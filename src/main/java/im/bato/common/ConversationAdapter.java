/*
 * Adapter for the conversation list that shows one profile per row through the conversation_item
 * data binding. Rows are matched across updates by mapped user id. A row is redrawn when the name,
 * last message and its sent time, unread count or state code differ. The adapter keeps the last
 * submitted list so refresh can resubmit a copy, and it reports row taps with the profile
 * currently bound to the tapped row.
 */
package im.bato.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import im.bato.R;

import java.util.ArrayList;
import java.util.List;

import garteto.binding.MessageHeaderBinding;
import garteto.model3.Message;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public class ConversationAdapter extends BindingListAdapter<ProfileModel, MessageHeaderBinding> {

    public interface OnItemClickListener {
        void onClick(ProfileModel item);
    }

    private final DataBindingComponent bindingComponent;
    private final OnItemClickListener clickListener;

    /**
     * Last list passed to submitList; refresh copies it because AsyncListDiffer ignores a
     * resubmission of the list instance it already holds.
     */
    private List<ProfileModel> items = new ArrayList<>();

    ConversationAdapter(
            DataBindingComponent bindingComponent,
            OnItemClickListener clickListener) {

        this.bindingComponent = bindingComponent;
        this.clickListener = clickListener;
    }

    @Override
    protected void bindItem(MessageHeaderBinding binding, ProfileModel item) {
        bindConversation(binding, item);
    }

    @Override
    protected boolean isSameContent(ProfileModel oldItem, ProfileModel newItem) {
        // Used for the differ's areItemsTheSame, so rows are identified by mapped user id.
        return hasSameId(oldItem, newItem);
    }

    @Override
    protected boolean isSameItem(ProfileModel oldItem, ProfileModel newItem) {
        return hasSameContent(oldItem, newItem);
    }

    @Override
    protected MessageHeaderBinding createBinding(ViewGroup parent) {
        return inflateItem(parent);
    }

    protected void bindConversation(MessageHeaderBinding binding, ProfileModel item) {
        binding.setUser(item);
    }

    protected boolean hasSameId(ProfileModel a, ProfileModel b) {
        return AppUtils.equalsNullSafe(a.getUserId(), b.getUserId());
    }

    protected boolean hasSameContent(ProfileModel a, ProfileModel b) {
        return AppUtils.equalsNullSafe(a.displayName, b.displayName)
                && AppUtils.equalsNullSafe(a.getLastMessage(), b.getLastMessage())
                && hasSameTimestamp(a.getLastMessage(), b.getLastMessage())
                && AppUtils.equalsNullSafe(a.getUnreadCount(), b.getUnreadCount())
                && AppUtils.equalsNullSafe(a.getState().getCode(), b.getState().getCode());
    }

    private boolean hasSameTimestamp(Message i1, Message i2) {
        // Two missing messages count as the same timestamp; one missing and one present do not.
        if (i1 == null) return i2 == null;
        if (i2 == null) return false;
        return AppUtils.equalsNullSafe(i1.sentTime, i2.sentTime);
    }

    protected MessageHeaderBinding inflateItem(ViewGroup parent) {
        // attachToParent is false because RecyclerView adds the row view itself; bindingComponent
        // supplies the binding adapters used by the layout.
        MessageHeaderBinding binding = (MessageHeaderBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.conversation_item,
                parent, false,
                bindingComponent);

        // Set once per binding and reads the bound profile at tap time, so a recycled row reports
        // the profile it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));

        return binding;
    }

    private void onItemClicked(MessageHeaderBinding binding, View view) {
        ProfileModel profile = binding.getUser();
        if (profile != null) {
            OnItemClickListener listener = clickListener;
            if (listener != null) {
                listener.onClick(profile);
            }
        }
    }

    public void refresh() {
        // A null list is passed on as null, which clears all rows.
        super.submitList(items == null ? null : new ArrayList<>(items));
    }

    @Override
    public void submitList(List<ProfileModel> list) {
        this.items = list;
        refresh();
    }
}
