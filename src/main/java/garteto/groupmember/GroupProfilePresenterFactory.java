/*
 * Dagger factory for GroupProfilePresenter. newGroupPresenter creates the presenter with its empty
 * constructor, then sets the session and image loader through ConversationViewModelInjector and
 * the group service through GroupProfilePresenterMembersInjector. get() delegates to
 * newGroupPresenter, so each call builds a new presenter.
 */
package garteto.groupmember;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;
import dagger.internal.Factory;

public final class GroupProfilePresenterFactory implements Factory {

    /**
     * eventManager supplies the ProfileService given to injectSession, and conversationLoader
     * supplies the MediaLoader given to injectImageLoader.
     */
    private final Provider<ProfileService> eventManager;

    private final Provider<MediaLoader>   conversationLoader;

    private final Provider<GroupService>  groupService;

    @Override
    public Object get() {
        return newGroupPresenter();
    }

    public GroupProfilePresenterFactory(Provider<ProfileService> eventManager,
                                        Provider<MediaLoader> conversationLoader,
                                        Provider<GroupService> groupService) {
        this.eventManager = eventManager;
        this.conversationLoader = conversationLoader;
        this.groupService = groupService;
    }

    public GroupProfilePresenter newGroupPresenter() {
        GroupProfilePresenter instance = createGroupPresenter();

        // Fields are set after construction, so the presenter must not be used until these three
        // calls finish. Whether instances are shared depends on each provider's scope.
        ConversationViewModelInjector.injectSession(instance, eventManager.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoader.get());
        GroupProfilePresenterMembersInjector.injectGroupService(instance, groupService.get());
        return instance;
    }

    public static GroupProfilePresenterFactory create(Provider<ProfileService> eventManager,
                                           Provider<MediaLoader> conversationLoader,
                                           Provider<GroupService> groupService) {
        return new GroupProfilePresenterFactory(eventManager, conversationLoader, groupService);
    }

    public static GroupProfilePresenter createGroupPresenter() {
        return new GroupProfilePresenter();
    }
}
