/*
 * Keeps conversations ordered newest first by last-message time and feeds them to the list as
 * data-bound conversation_item rows. A private backing list is the state that every mutation
 * shares. submitList rebuilds it by sorted insertion, updateConversation removes one entry and
 * reinserts it, and removeConversation drops one. Each of these ends with refresh, which hands a
 * copy of the list to the base class. Row taps, long presses and avatar taps go to the listener
 * with the conversation currently bound to that row.
 */
package garteto.typing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import im.bato.R;
import im.bato.common.BindingListAdapter;

import java.util.ArrayList;
import java.util.List;

import garteto.binding.MessageHeaderBinding;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.model3.Message;

public class ConversationListAdapter extends BindingListAdapter<ProfileModel, MessageHeaderBinding> {

    private final DataBindingComponent bindingComponent;

    private final ConversationActionListener listener;

    public interface ConversationActionListener {

        void onItemClick(ProfileModel conversation);

        void onAvatarClick(ProfileModel conversation);

        boolean onItemLongClick(ProfileModel conversation);
    }

    private List<ProfileModel> conversations = new ArrayList<>();

    ConversationListAdapter(DataBindingComponent component, ConversationActionListener listener) {
        bindingComponent = component;
        this.listener = listener;
    }

    @Override
    protected void bindItem(MessageHeaderBinding binding, ProfileModel conversation) {
        binding.setUser(conversation);
    }

    @Override
    protected boolean isSameContent(ProfileModel oldItem, ProfileModel newItem) {
        return AppUtils.equalsNullSafe(oldItem.getPeerId(), newItem.getPeerId());
    }

    @Override
    protected boolean isSameItem(ProfileModel oldItem, ProfileModel newItem) {
        return AppUtils.equalsNullSafe(oldItem.displayName, newItem.displayName)
                && AppUtils.equalsNullSafe(oldItem.firstName, newItem.firstName)
                && AppUtils.equalsNullSafe(oldItem.lastName, newItem.lastName)
                && AppUtils.equalsNullSafe(oldItem.username, newItem.username)
                && AppUtils.equalsNullSafe(oldItem.getAvatarUrl(), newItem.getAvatarUrl())
                && isSameMessage(oldItem.getLastMessage(), newItem.getLastMessage())
                && AppUtils.equalsNullSafe(oldItem.getUpdatedAt(), newItem.getUpdatedAt())
                && oldItem.getUnreadCount() == newItem.getUnreadCount()
                && AppUtils.equalsNullSafe(oldItem.getTypingState().getVersion(), newItem.getTypingState().getVersion());
    }

    private boolean isSameMessage(Message oldMessage, Message newMessage) {
        // Two missing messages count as equal, but a missing message never equals a present one.
        // Two present messages match only when both the sent time and the body match.
        if (oldMessage == null) {
            return newMessage == null;
        }
        if (newMessage == null) {
            return false;
        }
        return AppUtils.equalsNullSafe(oldMessage.sentTime, newMessage.sentTime)
                && AppUtils.equalsNullSafe(oldMessage.body, newMessage.body);
    }

    @Override
    protected MessageHeaderBinding createBinding(ViewGroup parent) {
        final MessageHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.conversation_item, parent, false, bindingComponent);
        binding.getRoot().setOnClickListener(view -> onConversationClicked(binding, view));
        binding.getRoot().setOnLongClickListener(view -> onConversationLongClicked(binding, view));
        binding.avatar.setOnClickListener(view -> onAvatarClicked(binding, view));
        return binding;
    }

    private void onConversationClicked(MessageHeaderBinding binding, View v) {
        final ProfileModel item = binding.getUser();
        if (item != null && listener != null) {
            listener.onItemClick(item);
        }
    }

    private boolean onConversationLongClicked(MessageHeaderBinding binding, View v) {
        final ProfileModel item = binding.getUser();
        if (item != null && listener != null) {
            // The listener's answer decides whether the long press counts as handled.
            return listener.onItemLongClick(item);
        }
        return false;
    }

    private void onAvatarClicked(MessageHeaderBinding binding, View v) {
        final ProfileModel item = binding.getUser();
        if (item != null && listener != null) {
            listener.onAvatarClick(item);
        }
    }

    public void removeConversation(ProfileModel conversation) {
        this.conversations.remove(conversation);
        refresh();
    }

    public void updateConversation(ProfileModel conversation) {
        // Removing first keeps a single entry per conversation and lets a changed last message
        // move it to its new sorted position. A null argument removes nothing and insertSorted
        // ignores it, so only the refresh happens.
        this.conversations.remove(conversation);
        insertSorted(conversation);
        refresh();
    }

    // Binary search for the insertion point so that conversations with newer messages come first.
    private void insertSorted(ProfileModel conversation) {
        if (conversation == null) {
            return;
        }

        // The search runs over the half-open range from low to high and stops at the first entry
        // that the new conversation is newer than. For example, with sent times 50, 30, 10 and a
        // new time of 30: mid 1 gives low 2, mid 2 gives high 2, so the new entry lands at index
        // 2, after the existing 30.
        int low = 0;
        int high = this.conversations.size();

        while (low < high) {
            int mid = low + (high - low) / 2;
            if (isNewerThan(conversation, this.conversations.get(mid))) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        this.conversations.add(low, conversation);
    }

    private boolean isNewerThan(ProfileModel newItem, ProfileModel oldItem) {
        // The comparison is strictly greater, so a tie is not newer and the new entry goes after
        // entries with an equal time.
        if (newItem.getLastMessage() != null && oldItem.getLastMessage() != null) {
            return newItem.getLastMessage().sentTime > oldItem.getLastMessage().sentTime;
        }
        // When either side lacks a last message, one with a message beats one without, and one
        // without is never newer, so messageless conversations collect at the end.
        return newItem.getLastMessage() != null;
    }

    public void refresh() {
        // A fresh copy is submitted rather than the backing list, so later mutations of
        // conversations don't alter the list the base class already holds.
        super.submitList(copyOf(this.conversations));
    }

    private List<ProfileModel> copyOf(List<ProfileModel> source) {
        List<ProfileModel> conversations = new ArrayList<>();
        for (ProfileModel conversation : source) {
            conversations.add(conversation);
        }
        return conversations;
    }

    @Override
    public void submitList(List<ProfileModel> conversations) {
        // Incoming lists are sorted here first; the base submitList is reached only through
        // refresh.
        this.conversations.clear();
        for (ProfileModel conversation : conversations) {
            insertSorted(conversation);
        }
        refresh();
    }
}
