/*
 * Specializes the conversation view model for user chats. Message queries, paging, sending,
 * editing and deletion are delegated to injected repositories, mostly keyed by getCurrentUserId().
 * Reply and newer-loading checks compare that id with the session user, so a chat with one's own
 * id disables both. When a member profile loads, it is tagged as own and followed. reloadMessages
 * sets isRefreshing from whether that member is deletable or has a last message.
 */
package garteto.io;

import android.content.Context;

import im.bato.R;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.model3.Message;
import garteto.format.AppUtils;
import garteto.messages.ConversationViewModel;
import garteto.presenter.BasePresenter;
import garteto.data2.MessageStore;

public class ConversationInfoPresenter extends ConversationViewModel {
    
    /**
     * Set by ConversationInfoPresenter_MembersInjector after construction and null until then, so
     * queryMessages must not run earlier.
     */
    @Inject
    protected MessageStore repository;

    @Inject
    public ConversationInfoPresenter() {
    }

    @Override
    protected List<Message> queryMessages(String str) {
        // Page sizes differ: 25 here and when syncing, 15 when paging back from a message id.
        return this.repository.getMessages(str, super.getUserId(), 25);
    }

    @Override
    public Message getLastMessage() {
        return this.imageRepository.findMessage(this.getCurrentUserId());
    }

    @Override
    protected List<Message> loadMessagesFrom(long maxMessageId) {
        return this.imageRepository.getMessagesBefore(this.getCurrentUserId(), maxMessageId, 15);
    }

    @Override
    protected void sendMessage(Message message, final ResultCallback callback) {
        this.imageRepository.syncMessages(super.getCurrentUserId(), message, 25, callback);
    }

    @Override
    public void deleteMessages(Set<Long> ids, final ResultCallback callback) {
        this.imageRepository.deleteMessages(this.getCurrentUserId(), ids, callback);
    }

    public void getAvatarFile(final ResultCallback callback) {
        this.chatRepository.clearConversation(this.getCurrentUserId(), callback);
    }

    @Override
    protected void loadMember(final ProfileModel userChannel) {
        if (userChannel != null) {
            // Own is true when the profile's user id matches getUserId(); followed is taken from
            // the session.
            userChannel.setOwn(AppUtils.equalsNullSafe((Object) userChannel.getUserId(), (Object) this.getUserId()));
            userChannel.setFollowed(false);
            userChannel.setFollowed(this.session.isFollowing(userChannel.getUserId()));
        }
    }

    @Override
    protected void queryMessagesWithCallback(final String s, final ResultCallback resultCallback) {
        this.imageRepository.markAsViewed(s, resultCallback);
    }

    @Override
    public Message getOldestMessage() {
        // Side effect: when the member is loaded and not deletable, the chat is marked as a
        // conversation and a refresh is requested before the message is built. The chat key is null when no message
        // is selected.
        if (this.getCurrentMember().getValue() != null && !((ProfileModel) this.getCurrentMember().getValue()).isDeletable()) {
            this.chatRepository.markAsConversation(this.currentUserId.getValue());
            this.requestRefresh();
        }
        return this.imageRepository.createOwnTextMessage(this.inputText.get(), this.currentUserId.getValue(), (this.selectedMessage.get() != null) ? this.selectedMessage.get().messageId : null);
    }

    @Override
    public void sendMessage(final BasePresenter basePresenter) {
        // Edits the selected message, so selectedMessage must be set before this call.
        this.imageRepository.updateMessage(this.selectedMessage.get().receiverId, this.selectedMessage.get().messageId, this.inputText.get(), basePresenter);
    }

    @Override
    public void loadMore() {
        if (this.session.isLoggedIn()) {
            // Skipped when logged out. Long.MAX_VALUE as the upper bound starts from the newest
            // message.
            this.imageRepository.fetchMessages(this.currentUserId.getValue(), Long.MAX_VALUE, false, new LoggingCallback());
        }
    }

    @Override
    public boolean canReply(final Message message) {
        // Replies are allowed in every chat except the one keyed by the session user's own id; the
        // message argument is unused.
        return !this.session.getUserId().equals(super.getCurrentUserId());
    }

    @Override
    public boolean canEdit(final Message message) {
        // Only the sender can edit, and message.senderId must be non-null.
        return message.senderId.equals(this.session.getUserId());
    }

    @Override
    protected boolean computeCanLoadPrevious() {
        // Both load checks work on the ids of the selected messages.
        return this.imageRepository.isAllRead(super.collectSelectedIds());
    }

    @Override
    protected boolean computeCanLoadNext() {
        return !this.imageRepository.hasActionMessage(super.collectSelectedIds());
    }

    @Override
    protected boolean computeCanLoadNewer() {
        return !this.session.getUserId().equals(super.getCurrentUserId());
    }

    @Override
    public ChatType getChannelType() {
        return ChatType.USER;
    }

    @Override
    public String getDisplayName(final ProfileModel userChannel, final Context context) {
        if (this.getCurrentMember().getValue() != null && ((ProfileModel) this.getCurrentMember().getValue()).isPersonal()) {
            return context.getString(R.string.personal_space);
        }
        return super.getDisplayName(userChannel, context);
    }

    @Override
    public void reloadMessages() {
        // True when the member is loaded and is either deletable or has a last message; false
        // while the member is null.
        this.isRefreshing.set(this.getCurrentMember().getValue() != null && (((ProfileModel) this.getCurrentMember().getValue()).isDeletable() || this.getLastMessage() != null));
    }

    @Override
    protected boolean isActive() {
        // Fixed values: never active, and always more to load.
        return false;
    }

    @Override
    public boolean hasMore() {
        return true;
    }
}
