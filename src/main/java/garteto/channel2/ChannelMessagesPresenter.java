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
    protected void bindViewState(ProfileModel group) {
        // A null group is skipped, leaving nothing bound.
        if (group == null)
            return;

        // Admin, mute, count and unread values are read again on every bind, so the model shows
        // current repository and session state.
        group.setAdmin(channelRepository.isChannelAdmin(group.getUserId(), getUserId()));
        group.setMuted(session.isGroupMuted(group.getUserId(), getUserId()));
        group.setMessageCount(channelRepository.getMessageCount(group.getUserId(), getUserId()));
        group.setUnread(session.getUnreadCount(group.getUserId()));
    }

    @Override
    protected void markMessagesViewed(String userId, ResultCallback callback) {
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
    protected List<Message> loadMessagesSince(long timestamp) {
        return channelRepository.getMessagesBefore(getCurrentUserId(), timestamp, 25);
    }

    @Override
    public void deleteMessages(Set<Long> messageIds, ResultCallback callback) {
        channelRepository.deleteMessages(getCurrentUserId(), messageIds, callback);
    }

    @Override
    public void resendMessage(final Message message, ResultCallback callback) {
        channelRepository.resendMessage(getCurrentUserId(), message, 25, callback);
    }

    @Override
    public Message getOldestMessage() {
        String chatId = null;
        // chatId stays null when no holder instance exists.
        if(ChatInfoHolder.getInstance() != null){
           chatId = ChatInfoHolder.getInstance().chatId;
        }
        return imageRepository.getOldestMessage(currentUser.getId(), currentChannel.getId(), chatId);
    }


    @Override
    public void loadMore() {
        // No request is made unless the repository reports more messages.
        if (channelRepository.hasMoreMessages()) {
            channelRepository.loadMoreMessages(currentChannel.getId(), Long.MAX_VALUE, false, new LoggingCallback());
        }
    }

    @Override
    public boolean hasMore() {
        // hasMore, canReply and isLoading all read the same active flag, and all expect the state
        // to already hold a value.
        return getState().getValue().getActive();
    }

    @Override
    public ChatType getChannelType() {
        return ChatType.CHANNEL;
    }

    @Override
    public boolean canLoadMore(Message message) {
        // ACTION messages never allow loading more.
        return message.type != MessageType.ACTION;
    }

    @Override
    public boolean canReply(Message message) {
        return getState().getValue().getActive();
    }

    @Override protected boolean isLoading() {
        return getState().getValue().getActive();
    }
    @Override protected boolean showNotConnected() {
        // Channels never show the not-connected state.
        return false;
    }

    @Override protected boolean canLoadNewer() {
        return !imageRepository.isEmpty(super.getTimestampValue());
    }

    @Override protected boolean showEmptyState() {
        return !imageRepository.isEmpty(super.getTimestampValue());
    }

    @Override public void reloadMessages() {
        // Only clears the refreshing indicator. No messages are reloaded here.
        refreshState.setRefreshing(false);
    }


    public void setReaction(ConnectedPresenter event) {
        channelRepository.updateReaction(getCurrentUserId(), event);
    }

    @Override
    public void sendChannelRequest(BasePresenter basePresenter) {
        // Key and id are read from ChatInfoHolder, so both must be set before this is called.
        channelRepository.createChannel(ChatInfoHolder.getInstance().chatKey, ChatInfoHolder.getInstance().chatId, currentUser.getId(), basePresenter);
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
