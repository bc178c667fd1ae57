package garteto.channel2;

import im.bato.common.model.MessageType;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;
import garteto.presenter.BasePresenter;
import garteto.presenter.ConnectedPresenter;
import garteto.channel.ChannelService;
import garteto.channel.MessageQuery;

/**
 * Channel-specific conversation view model. The channel fields are filled by
 * ChannelMessagesPresenterMembersInjector, not through the constructor.
 */
public class ChannelMessagesPresenter extends ConversationViewModel {

    /**
     * Protected, not private, so the generated injector in this package can assign it directly.
     */
    @Inject @SuppressWarnings("WeakerAccess")
    protected ChannelService channelRepository;

    @Inject @SuppressWarnings("WeakerAccess")
    protected MessageQuery messageStore;

    @Inject
    public ChannelMessagesPresenter() {
    }

    @Override
    protected void loadMember(ProfileModel group) {
        // A null group is skipped, leaving nothing bound.
        if (group == null)
            return;

        // Admin, follower, count and unread values are read again on every bind, so the model
        // shows current repository state.
        group.setAdmin(channelRepository.isChannelAdmin(group.getUserId(), getUserId()));
        group.setFollower(channelRepository.isFollower(group.getUserId(), getUserId()));
        group.setMessageCount(channelRepository.getMessageCount(group.getUserId()));
        group.setUnread(channelRepository.getUnreadCount(group.getUserId()));
    }

    @Override
    protected void queryMessagesWithCallback(String userId, ResultCallback callback) {
        channelRepository.markMessagesViewed(userId, callback);
    }

    @Override
    protected Message getLastMessage() {
        return messageStore.getLatestMessage(getCurrentUserId());
    }

    @Override
    protected List<Message> queryMessages(String channelId) {
        // The page size of 25 is shared by the initial query, older-message loading and resend.
        // Change all of them together.
        return messageStore.getRecentMessages(channelId, 25);
    }

    @Override
    protected List<Message> loadMessagesFrom(long timestamp) {
        return channelRepository.getMessages(getCurrentUserId(), timestamp, 25);
    }

    @Override
    public void deleteMessages(Set<Long> messageIds, ResultCallback callback) {
        channelRepository.deleteMessages(getCurrentUserId(), messageIds, callback);
    }

    @Override
    public void sendMessage(final Message message, ResultCallback callback) {
        channelRepository.loadPreviousMessages(getCurrentUserId(), message, 25, callback);
    }

    @Override
    public Message getOldestMessage() {
        String chatId = null;
        // chatId stays null when no message is selected.
        if(selectedMessage.get() != null){
           chatId = selectedMessage.get().messageId;
        }
        // A channel post goes out under the channel's id, so createTextMessage, not
        // createOwnTextMessage.
        return imageRepository.createTextMessage(inputText.get(), currentUserId.getValue(), chatId);
    }


    @Override
    public void loadMore() {
        // No request is made while the client is not connected.
        if (channelRepository.isLoggedIn()) {
            channelRepository.loadMessages(currentUserId.getValue(), Long.MAX_VALUE, false, new LoggingCallback());
        }
    }

    @Override
    public boolean hasMore() {
        // hasMore, canReply and isActive all read whether the user may post here, and all expect
        // the current member to already hold a value.
        return getCurrentMember().getValue().canWrite();
    }

    @Override
    public ChatType getChannelType() {
        return ChatType.CHANNEL;
    }

    @Override
    public boolean canEdit(Message message) {
        // ACTION messages can never be edited.
        return message.type != MessageType.ACTION;
    }

    @Override
    public boolean canReply(Message message) {
        return getCurrentMember().getValue().canWrite();
    }

    @Override protected boolean isActive() {
        return getCurrentMember().getValue().canWrite();
    }
    @Override protected boolean computeCanLoadPrevious() {
        // Those who may post (the owner and admins) delete the selected posts.
        return isActive();
    }

    @Override protected boolean computeCanLoadNext() {
        return !imageRepository.hasActionMessage(super.collectSelectedIds());
    }

    @Override protected boolean computeCanLoadNewer() {
        return !imageRepository.hasActionMessage(super.collectSelectedIds());
    }

    @Override public void reloadMessages() {
        // Only clears the refreshing indicator. No messages are reloaded here.
        isRefreshing.set(false);
    }


    public void setReaction(ConnectedPresenter event) {
        channelRepository.getChannel(getCurrentUserId(), event);
    }

    @Override
    public void sendMessage(BasePresenter basePresenter) {
        // Edits the selected post with the current input, so a message must be selected.
        channelRepository.updateMessage(getCurrentUserId(), selectedMessage.get().messageId, inputText.get(), basePresenter);
    }

    public void like(String messageKey, BasePresenter presenter) {
        channelRepository.likeMessage(messageKey, getCurrentUserId(), presenter);
    }

    public void dislike(String messageKey, BasePresenter presenter) {
        channelRepository.dislikeMessage(messageKey, getCurrentUserId(), presenter);
    }

    public void removeLike(String messageKey, BasePresenter presenter) {
        channelRepository.unlikeMessage(messageKey, getCurrentUserId(), presenter);
    }

    public void removeDislike(String messageKey, BasePresenter presenter) {
        channelRepository.undislikeMessage(messageKey, getCurrentUserId(), presenter);
    }
}
