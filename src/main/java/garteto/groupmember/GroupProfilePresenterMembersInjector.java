/*
 * Dagger members injector for GroupProfilePresenter. injectMembers casts the instance and sets the
 * same three dependencies that the factory sets, reading each from its provider. The static
 * injectGroupService is shared with GroupProfilePresenterFactory. It can write the package-visible
 * field directly because both classes are in the same package.
 */
package garteto.groupmember;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class GroupProfilePresenterMembersInjector implements MembersInjector {

    private Provider<ProfileService> eventManager;

    private Provider<MediaLoader>   conversationLoader;

    private Provider<GroupService>  groupService;

    public GroupProfilePresenterMembersInjector(
            Provider<ProfileService> eventManager,
            Provider<MediaLoader> conversationLoader,
            Provider<GroupService> groupService) {
        this.eventManager = eventManager;
        this.conversationLoader = conversationLoader;
        this.groupService = groupService;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a GroupProfilePresenter fails here with ClassCastException.
        injectFields((GroupProfilePresenter) instance);
    }

    public void injectFields(GroupProfilePresenter instance) {
        // Injection order matches GroupProfilePresenterFactory: base-class fields first, then
        // groupService.
        ConversationViewModelInjector.injectSession(instance, eventManager.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoader.get());
        injectGroupService(instance, groupService.get());
    }

    public static void injectGroupService(GroupProfilePresenter instance, GroupService groupService) {
        instance.groupService = groupService;
    }
}
