/*
 * Supplies the conversation list for the list fragment. The search query LiveData is a source of
 * the conversations MediatorLiveData, so every value set on it reloads conversations from the
 * repository. That includes the same value set again by refresh. Before emitting the list, each
 * conversation gets self, pinned and muted flags from the session. The class also holds the
 * search-active flag bound by the toolbar and forwards lookups, deletes and group leaves to the
 * injected repositories.
 */
package garteto.typing;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import javax.inject.Inject;

import im.bato.common.ConversationViewModel;

import garteto.model.ProfileModel;
import garteto.groupmember.GroupService;
import garteto.presenter.BasePresenter;

public class ConversationListViewModel extends ConversationViewModel {

    @Inject
    protected PrivateConversationManager repository;

    @Inject
    protected GroupService channelRepository;

    private final ObservableBoolean searchActive = new ObservableBoolean();

    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    private MediatorLiveData<List<ProfileModel>> conversations = new MediatorLiveData<>();

    @Inject
    public ConversationListViewModel() {
        // The mediator listens to its source only while it has an active observer, so the first
        // load runs after the fragment observes, by which time the injected repository is set.
        conversations.addSource(searchQuery, this::searchConversations);
    }

    private void searchConversations(String query) {

        final List<ProfileModel> conversations = repository.loadConversations(query);

        for (ProfileModel conversation : conversations) {
            copyLink(conversation);
        }
        this.conversations.setValue(conversations);
    }

    public void setSearchQuery(String query) {
        searchQuery.setValue(query);
    }

    public void refresh() {
        // Setting the current value again still notifies observers, since MutableLiveData emits on
        // every setValue.
        searchQuery.setValue(searchQuery.getValue());
    }

    @Override
    protected void copyLink(ProfileModel conversation) {
        if (conversation != null) {
            // Self is true when the conversation's peer is the session user.
            conversation.setSelf(conversation.getPeerId().equals(session.getUserId()));
            conversation.setPinned(session.isPinned(conversation.id));
            conversation.setMuted(session.isMuted(conversation.id));
        }
    }

    public LiveData<List<ProfileModel>> getConversations() {
        return conversations;
    }

    public ProfileModel findConversation(String profileId) {
        final ProfileModel conversation = repository.loadConversation(profileId);
        copyLink(conversation);
        return conversation;
    }

    public ProfileModel findChannel(String channelId) {
         return session.getProfile(channelId);
    }

    public ObservableBoolean getSearchActive() {

        return searchActive;
    }

    public void setSearchActive(boolean searchActive) {

        this.searchActive.set(searchActive);
    }

    public void deleteConversation(String contactId, BasePresenter basePresenter) {
        repository.deleteConversation(contactId, basePresenter);
    }

    public void leaveGroup(String channelId, BasePresenter basePresenter) {
        channelRepository.leaveGroup(channelId, basePresenter);
    }
}
