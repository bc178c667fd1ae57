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

/**
 * View model for a ChatType.USER conversation. Every repository call is keyed by the current user
 * id.
 */
public class ConversationInfoPresenter extends ConversationViewModel {
    
    /**
     * Set by ConversationInfoPresenter_MembersInjector.injectRepository after construction, so it
     * is still null while the constructor runs.
     */
    @Inject
    protected MessageStore repository;

    @Inject
    public ConversationInfoPresenter() {
    }

    @Override
    protected List<Message> queryMessages(String str) {
        // Passes a fixed 25; loadHistoryPage uses 15.
        return this.repository.getMessages(str, super.getUserId(), 25);
    }

    @Override
    public Message findLatestConversation() {
        return this.messageManager.findMessage(this.getCurrentUserId());
    }

    @Override
    protected List<Message> loadHistoryPage(long maxMessageId) {
        return this.messageManager.getMessagesBefore(this.getCurrentUserId(), maxMessageId, 15);
    }

    @Override
    protected void deleteConversation(Message message, final ResultCallback callback) {
        // Calls syncMessages, not a delete, and passes the callback through unchanged.
        this.messageManager.syncMessages(super.getCurrentUserId(), message, 25, callback);
    }

    @Override
    public void deleteMessages(Set<Long> ids, final ResultCallback callback) {
        this.messageManager.deleteMessages(this.getCurrentUserId(), ids, callback);
    }

    public void getAvatarFile(final ResultCallback callback) {
        this.chatRepository.fetchAvatar(this.getCurrentUserId(), callback);
    }

    @Override
    protected void bindConversation(final ProfileModel userChannel) {
        // A null userChannel is ignored. setOwn uses equalsNullSafe, so a null userId does not
        // throw. The final followed state comes from the session.
        if (userChannel != null) {
            userChannel.setOwn(AppUtils.equalsNullSafe((Object) userChannel.getUserId(), (Object) this.getUserId()));
            userChannel.setFollowed(false);
            userChannel.setFollowed(this.session.isFollowing(userChannel.getUserId()));
        }
    }

    @Override
    protected void saveDraft(final String s, final ResultCallback resultCallback) {
        this.messageManager.markAsViewed(s, resultCallback);
    }

    @Override
    public Message getOldestMessage() {
        // Side effect: when the member is loaded and not deletable, the chat is removed and a
        // refresh is requested before the message is built. The chat key is null when no message
        // is selected.
        if (this.getCurrentMember().getValue() != null && !((ProfileModel) this.getCurrentMember().getValue()).isDeletable()) {
            this.chatRepository.removeChat(this.currentUserId.getValue());
            this.requestRefresh();
        }
        return this.messageManager.createOwnTextMessage(this.inputText.get(), this.currentUserId.getValue(), (this.selectedMessage.get() != null) ? this.selectedMessage.get().chatKey : null);
    }

    @Override
    public void sendMessage(final BasePresenter basePresenter) {
        // Precondition: selectedMessage must hold a message, or this throws NullPointerException.
        this.messageManager.updateMessage(this.selectedMessage.get().fileUrl, this.selectedMessage.get().chatKey, this.inputText.get(), basePresenter);
    }

    @Override
    public void loadMore() {
        // Does nothing unless the session is active. Errors go to a LoggingCallback, not to the
        // caller.
        if (this.session.isActive()) {
            this.messageManager.fetchMessages(this.currentUserId.getValue(), Long.MAX_VALUE, false, new LoggingCallback());
        }
    }

    @Override
    public boolean loadCurrentUserMessages(final Message message) {
        // Ignores message and gives the same result as isNotOwnConversation.
        return !this.session.getSessionUserId().equals(super.getCurrentUserId());
    }

    @Override
    public boolean isOwnMessage(final Message message) {
        return message.previewUrl.equals(this.session.getSessionUserId());
    }

    @Override
    protected boolean hasPreviousPage() {
        return this.messageManager.isAllRead(super.collectSelectedIds());
    }

    @Override
    protected boolean hasNextPage() {
        return !this.messageManager.hasActionMessage(super.collectSelectedIds());
    }

    @Override
    protected boolean isNotOwnConversation() {
        return !this.session.getSessionUserId().equals(super.getCurrentUserId());
    }

    @Override
    public ChatType getChannelType() {
        return ChatType.USER;
    }

    @Override
    public String getTitle(final ProfileModel userChannel, final Context context) {
        if (this.getCurrentMember().getValue() != null && ((ProfileModel) this.getCurrentMember().getValue()).isPersonal()) {
            return context.getString(R.string.personal_space);
        }
        return super.getTitle(userChannel, context);
    }

    @Override
    public void reloadMessages() {
        // True under the same conditions that make the fragment add at least one menu entry: the
        // member is deletable, or a latest conversation exists.
        this.isRefreshing.set(this.getCurrentMember().getValue() != null && (((ProfileModel) this.getCurrentMember().getValue()).isDeletable() || this.findLatestConversation() != null));
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return true;
    }
}
