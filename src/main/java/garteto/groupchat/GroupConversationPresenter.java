/*
 * Group-chat version of the conversation view model. Each override sends a base-class hook to a
 * group call on requestManager, repository, imageRepository or chatRepository, and all of these
 * are set by injection after construction. Reads and writes are keyed by getCurrentUserId() or
 * getUserId(). Several checks read getCurrentMember().getValue(), which can be null until the
 * member is loaded, and a null member counts as having no rights. An admin member passes canEdit
 * and computeCanLoadPrevious without further lookups.
 */
package garteto.groupchat;

import im.bato.common.model.MessageType;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.groupmember.FileDao;
import garteto.model3.Message;
import garteto.messages.ConversationViewModel;
import garteto.presenter.BasePresenter;
import garteto.model.ChatType;
import garteto.model.ProfileModel;

public class GroupConversationPresenter extends ConversationViewModel {

    /**
     * Set by injectRepository after the constructor runs and null before that; getLastMessage and
     * queryMessages read from it.
     */
    @Inject
    protected FileDao repository;

    /**
     * Empty so Dagger can create the instance, with every collaborator arriving through field
     * injection afterwards.
     */
    @Inject
    public GroupConversationPresenter() {
    }

    @Override
    protected void loadMember(ProfileModel profile) {
        // A null profile is skipped and stays unchanged; otherwise four values are fetched in turn
        // from requestManager, keyed by the group id profile.id.
        if(profile != null) {
            profile.setAdmin(requestManager.isGroupMuted(profile.id, getUserId()));
            profile.setBlockedMessages(requestManager.getBlockedMessagesInGroup(profile.id, null));
            profile.setHidden(requestManager.isHiddenInGroup(profile.id, getUserId()));
            profile.setBlockedCount(requestManager.getBlockedCount(profile.id));
        }
    }

    @Override
    protected void queryMessagesWithCallback(String id, ResultCallback resultCallback) {
        requestManager.markMessagesViewed(id, getUserId(), resultCallback);
    }

    @Override
    public void deleteMessages(Set<Long> ids, ResultCallback resultCallback) {
        requestManager.deleteGroupMessages(getCurrentUserId(), ids, resultCallback);
    }

    @Override
    protected Message getLastMessage() {
        return repository.getLatestMessage(getCurrentUserId());
    }

    @Override
    protected List<Message> queryMessages(String query) {
        // Capped at 25 results, the same page size that loadMessagesFrom and sendMessage pass.
        return repository.getLatestMessages(query, 25);
    }

    @Override
    protected List<Message> loadMessagesFrom(long timestamp) {
        return requestManager.getMessagesBefore(getCurrentUserId(), timestamp, 25);
    }

    @Override
    protected void sendMessage(Message message, ResultCallback resultCallback) {
        requestManager.getPreviousGroupMessages(getCurrentUserId(), message, 25, resultCallback);
    }

    @Override
    public Message getOldestMessage() {
        // Builds a text message from the current input and user id; the reply target is the
        // selected message's id, or null when nothing is selected.
        return imageRepository.createOwnTextMessage(inputText.get(), currentUserId.getValue(), selectedMessage.get() != null ? selectedMessage.get().messageId : null);
    }

    @Override
    public void sendMessage(BasePresenter presenter) {
        // Precondition: a message must be selected, because both its receiverId and messageId are
        // read from selectedMessage.get().
        requestManager.updateGroupMessage(selectedMessage.get().receiverId, this.selectedMessage.get().messageId, inputText.get(), presenter);
    }

    @Override
    public void loadMore() {
        // Skipped entirely when logged out; the result does not come back to the caller and only
        // reaches a LoggingCallback.
        if (requestManager.isLoggedIn())
            requestManager.getGroupMessages(currentUserId.getValue(), Long.MAX_VALUE, false, new LoggingCallback());
    }

    @Override
    public boolean hasMore() {
        // False while the member is not loaded yet, and false for a blocked member.
        return getCurrentMember().getValue() != null && !getCurrentMember().getValue().isBlocked();
    }

    @Override
    public boolean canReply(Message message) {
        // Every message type except ACTION can be replied to.
        return message.type != MessageType.ACTION;
    }

    @Override
    public boolean canEdit(Message message) {
        // An admin may edit any message; anyone else may edit only messages whose senderId equals
        // their own user id.
        return (getCurrentMember().getValue() != null && getCurrentMember().getValue().isAdmin()) || message.senderId.equals(getUserId());
    }

    @Override
    protected boolean computeCanLoadPrevious() {
        // An admin short-circuits the lookup; anyone else passes only when imageRepository reports
        // every selected id as read.
        return (getCurrentMember().getValue() != null && getCurrentMember().getValue().isAdmin()) || imageRepository.isAllRead(super.collectSelectedIds());
    }

    @Override
    protected boolean computeCanLoadNext() {
        // Refused while the selection holds an action message; computeCanLoadNewer applies the
        // same test.
        return !imageRepository.hasActionMessage(super.collectSelectedIds());
    }

    @Override
    protected boolean computeCanLoadNewer() {
        return !imageRepository.hasActionMessage(super.collectSelectedIds());
    }

    @Override
    public ChatType getChannelType() {
        return ChatType.GROUP;
    }

    public void getAvatarFile(ResultCallback resultCallback) {
        // Clears the whole conversation for the current user; GroupHistoryFragment calls this
        // after its delete-history confirmation.
        chatRepository.clearConversation(getCurrentUserId(), resultCallback);
    }

    @Override
    public void reloadMessages() {
        // Fetches nothing itself; it sets isRefreshing to true only when a member is loaded and
        // repository returns a latest message.
        isRefreshing.set(getCurrentMember().getValue() != null && getLastMessage() != null);
    }

    @Override
    protected boolean isActive() {
        // Returns false for every group chat.
        return false;
    }
}
