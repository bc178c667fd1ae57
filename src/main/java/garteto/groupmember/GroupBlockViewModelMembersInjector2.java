/*
 * Fills the injected fields of an existing GroupBlockViewModel2 from the same kinds of providers
 * as GroupBlockViewModelFactory2, in the same order. injectMembers hands the instance to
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

public final class GroupBlockViewModelMembersInjector2 implements MembersInjector<GroupBlockViewModel2> {
    private Provider<ProfileService> serviceProvider;
    
    private Provider<MediaLoader> loaderProvider;
    
    private Provider<Context> contextProvider;
    
    private Provider<GroupService> repositoryProvider;
    
    private Provider<Context> appContextProvider;

    public GroupBlockViewModelMembersInjector2(
            Provider<ProfileService> serviceProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<Context> contextProvider,
            Provider<GroupService> repositoryProvider,
            Provider<Context> appContextProvider) {
        this.serviceProvider = serviceProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.appContextProvider = appContextProvider;
    }
    
    @Override
    public void injectMembers(final GroupBlockViewModel2 groupBlockViewModel2) {
        this.injectFields(groupBlockViewModel2);
    }
    
    /**
     * Each provider's get() runs once per call, so a provider that yields new objects gives each
     * view model its own.
     */
    public void injectFields(final GroupBlockViewModel2 groupBlockViewModel2) {
        ConversationViewModelInjector.injectSession(groupBlockViewModel2, this.serviceProvider.get());
        ConversationViewModelInjector.injectImageLoader(groupBlockViewModel2, this.loaderProvider.get());
        ListViewModelInjector.injectContext(groupBlockViewModel2, this.contextProvider.get());
        setRepository(groupBlockViewModel2, this.repositoryProvider.get());
        setContext(groupBlockViewModel2, this.appContextProvider.get());
    }
    
    /**
     * GroupBlockViewModelFactory2 also calls this; it must run before the list is observed, since
     * every load reads repository.
     */
    public static void setRepository(final GroupBlockViewModel2 groupBlockViewModel2, final GroupService repository) {
        groupBlockViewModel2.repository = repository;
    }
    
    /**
     * A plain field assignment with no null check, also used by GroupBlockViewModelFactory2.
     */
    public static void setContext(final GroupBlockViewModel2 groupBlockViewModel2, final Context appContext) {
        groupBlockViewModel2.appContext = appContext;
    }
}
