/*
 * Bot-chat presenter that fills ConversationViewModel's hooks by delegating to injected stores and
 * repositories. Many methods pass getCurrentUserId() as the chat key to imageRepository,
 * chatRepository or formRepository, and the paged reads and sync pass 25. The current member's
 * started flag is the shared state: isBotRunning and hasMore read it and isActive inverts it, and
 * both readers return false while the member is not loaded. BotFragment calls onStartBot,
 * onCancelBot, onRestartBot and deleteHistory, passing the callbacks the repositories receive.
 */
package garteto.bot;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.model3.Message;
import garteto.messages.ConversationViewModel;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.presenter.BasePresenter;
import garteto.presenter.ConnectedPresenter;
import garteto.data2.MessageStore;

public class BotPresenter extends ConversationViewModel {

    /**
     * Not private because BotPresenter_MembersInjector.injectLoader assigns it directly; only
     * queryMessages reads it.
     */
    @Inject
    protected MessageStore loader;

    @Inject
    public BotPresenter() {
    }

    @Override
    protected List<Message> queryMessages(String fileUrl) {
        // Reads from the MessageStore for the given key and super.getUserId(), passing 25 as the
        // other paged calls do.
        return loader.getMessages(fileUrl, super.getUserId(), 25);
    }

    @Override
    protected List<Message> loadMessagesFrom(long minKey) {
        return imageRepository.getMessagesBefore(getCurrentUserId(), minKey, 25);
    }

    @Override
    public void sendMessage(Message lastMessage, ResultCallback callback) {
        imageRepository.syncMessages(getCurrentUserId(), lastMessage, 25, callback);
    }

    @Override
    protected void loadMember(ProfileModel user) {
        // A null user is left untouched; otherwise the member is marked not blocked and its
        // senderId is looked up from the session by user id.
        if (user != null) {
            user.setBlocked(false);
            user.setSenderId(session.getUserIdFor(user.id));
        }
    }

    @Override
    protected void queryMessagesWithCallback(String chatKey, ResultCallback callback) {
        imageRepository.markAsViewed(chatKey, callback);
    }

    @Override
    public Message getOldestMessage() {
        // Marks the chat as a conversation and refreshes only when the member is loaded and cannot
        // delete history. The message is built either way.
        if (getCurrentMember().getValue() != null && !getCurrentMember().getValue().canDeleteHistory()) {
            chatRepository.markAsConversation(currentUserId.getValue());
            requestRefresh();
        }
        // The message replies to the selected message's id when one is selected, and carries null
        // otherwise.
        return imageRepository.createOwnTextMessage(inputText.get(), currentUserId.getValue(), selectedMessage.get() != null ? selectedMessage.get().messageId : null);
    }

    @Override
    public void sendMessage(BasePresenter viewModelHelper) {
        // Edits the selected message; selectedMessage must be set, since its value is dereferenced
        // without a null check.
        imageRepository.updateMessage(selectedMessage.get().receiverId, selectedMessage.get().messageId, inputText.get(),
                viewModelHelper);
    }

    @Override
    public void loadMore() {
        if (session.isLoggedIn()) {
            // Fetches only for a logged-in session; the result goes to a LoggingCallback, so
            // nothing in this class reacts to it.
            imageRepository.fetchMessages(currentUserId.getValue(), Long.MAX_VALUE, false, new LoggingCallback());
        }
    }

    @Override
    public boolean hasMore() {
        return getCurrentMember().getValue() != null && getCurrentMember().getValue().started;
    }

    @Override
    public boolean isOwnMessage(Message message) {
        // Compares against the session's user id; the message's senderId must be non-null.
        return message.senderId.equals(session.getUserId());
    }

    @Override
    protected boolean computeCanLoadPrevious() {
        // Earlier messages may load only when imageRepository reports all selected ids as read.
        return imageRepository.isAllRead(super.collectSelectedIds());
    }

    @Override
    public boolean canEdit(Message message) {
        return true;
    }

    @Override
    public boolean canReply(Message message) {
        return true;
    }

    @Override
    protected boolean computeCanLoadNewer() {
        return true;
    }

    @Override
    protected boolean computeCanLoadNext() {
        // Loading next is blocked while any selected message is an action message.
        return !imageRepository.hasActionMessage(super.collectSelectedIds());
    }

    @Override
    public ChatType getChannelType() {
        return ChatType.BOT;
    }

    @Override
    public void deleteMessages(Set<Long> set, ResultCallback resultCallback) {
        imageRepository.deleteMessages(getCurrentUserId(), set, resultCallback);
    }

    public void onStartBot(ConnectedPresenter viewModelHelper) {
        formRepository.startBot(getCurrentUserId(), viewModelHelper);
    }

    public void onCancelBot(ConnectedPresenter viewModelHelper) {
        imageRepository.sendTextMessage("/cancel", getCurrentUserId(), viewModelHelper);
    }

    public void onRestartBot(ConnectedPresenter viewModelHelper) {
        // '/start' is built as an own message before stopBot is requested; only the stop call
        // receives the helper.
        imageRepository.createOwnTextMessage("/start", getCurrentUserId(), null);
        formRepository.stopBot(getCurrentUserId(), viewModelHelper);
    }

    public void deleteHistory(ResultCallback resultCallback) {
        chatRepository.clearConversation(getCurrentUserId(), resultCallback);
    }

    @Override
    protected boolean isActive() {
        // True whenever the bot is not running, including while no member is loaded.
        return !isBotRunning();
    }

    @Override
    public Message getLastMessage() {
        return imageRepository.findMessage(getCurrentUserId());
    }

    @Override
    public void reloadMessages() {
        // Refreshing is flagged only when a loaded member can delete history.
        isRefreshing.set(getCurrentMember().getValue() != null && getCurrentMember().getValue().canDeleteHistory());
    }

    /**
     * BOT_START and BOT_STOP events name a bot; only those for this chat's bot are handled.
     */
    public boolean canHandle(String botId) {
        return isCurrentUser(botId);
    }

    public boolean isBotRunning() {
        // Same test as hasMore: a missing member counts as not running.
        return getCurrentMember().getValue() != null && getCurrentMember().getValue().started;
    }
}
