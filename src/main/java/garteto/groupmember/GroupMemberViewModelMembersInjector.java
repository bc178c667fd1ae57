/*
 * Fills the injected fields of an existing GroupMemberViewModel from the same kinds of providers
 * as GroupMemberViewModelFactory, in the same order. injectMembers hands the instance to
 * injectFields. injectFields runs the base-class injectors for session, image loader and context,
 * then the two static setters here. The setters write the protected fields directly, which is
 * possible because both classes share one package.
 */
package garteto.groupmember;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

public final class GroupMemberViewModelMembersInjector implements MembersInjector<GroupMemberViewModel> {
    private Provider<ProfileService> serviceProvider;
    
    private Provider<MediaLoader> loaderProvider;
    
    private Provider<Context> contextProvider;
    
    private Provider<Context> appContextProvider;
    
    private Provider<GroupService> repositoryProvider;

    public GroupMemberViewModelMembersInjector(
            Provider<ProfileService> serviceProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<GroupService> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.repositoryProvider = repositoryProvider;
    }
    
    @Override
    public void injectMembers(final GroupMemberViewModel groupMemberViewModel) {
        this.injectFields(groupMemberViewModel);
    }
    
    /**
     * Each provider's get() runs once per call, so a provider that yields new objects gives each
     * view model its own.
     */
    public void injectFields(final GroupMemberViewModel groupMemberViewModel) {
        ConversationViewModelInjector.injectSession(groupMemberViewModel, this.serviceProvider.get());
        ConversationViewModelInjector.injectImageLoader(groupMemberViewModel, this.loaderProvider.get());
        ListViewModelInjector.injectContext(groupMemberViewModel, this.contextProvider.get());
        setContext(groupMemberViewModel, this.appContextProvider.get());
        setRepository(groupMemberViewModel, this.repositoryProvider.get());
    }
    
    /**
     * A plain field assignment with no null check, also used by GroupMemberViewModelFactory.
     */
    public static void setContext(final GroupMemberViewModel groupMemberViewModel, final Context appContext) {
        groupMemberViewModel.appContext = appContext;
    }
    
    /**
     * GroupMemberViewModelFactory also calls this; it must run before the list is observed, since
     * every load reads repository.
     */
    public static void setRepository(final GroupMemberViewModel groupMemberViewModel, final GroupService repository) {
        groupMemberViewModel.repository = repository;
    }
}
