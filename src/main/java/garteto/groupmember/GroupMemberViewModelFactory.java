/*
 * A Dagger factory that builds a fresh GroupMemberViewModel on every get() call with all injected
 * fields filled before it is returned. The session, image loader and base context go through the
 * shared base-class injectors. appContext and repository go through the static setters of
 * GroupMemberViewModelMembersInjector, which that class also uses on existing instances.
 */
package garteto.groupmember;

import android.content.Context;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class GroupMemberViewModelFactory implements Factory {
    private final Provider<ProfileService> serviceProvider;
    
    private final Provider<MediaLoader> loaderProvider;
    
    private final Provider<Context> contextProvider;
    
    /**
     * Kept apart from contextProvider: this one fills the view model's own appContext, used for
     * display names, while contextProvider fills the base class.
     */
    private final Provider<Context> appContextProvider;
    
    private final Provider<GroupService> repositoryProvider;

    public GroupMemberViewModelFactory(final Provider<ProfileService> serviceProvider, final Provider<MediaLoader> loaderProvider, final Provider<Context> contextProvider, final Provider<Context> appContextProvider, final Provider<GroupService> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return createViewModel();
    }
    
    /**
     * Injection finishes before the instance is returned; the query source added in the
     * constructor stays idle until listData is observed, so no load reads a null repository here.
     */
    public GroupMemberViewModel createViewModel() {
        final GroupMemberViewModel viewModelInstance = newViewModelInstance();
        ConversationViewModelInjector.injectSession(viewModelInstance, this.serviceProvider.get());
        ConversationViewModelInjector.injectImageLoader(viewModelInstance, this.loaderProvider.get());
        ListViewModelInjector.injectContext(viewModelInstance, this.contextProvider.get());
        GroupMemberViewModelMembersInjector.setContext(viewModelInstance, this.appContextProvider.get());
        GroupMemberViewModelMembersInjector.setRepository(viewModelInstance, this.repositoryProvider.get());
        return viewModelInstance;
    }
    
    /**
     * The arguments follow the constructor: provider3 is the base context, provider4 the
     * appContext and provider5 the GroupService.
     */
    public static GroupMemberViewModelFactory create(final Provider<ProfileService> provider, final Provider<MediaLoader> provider2, final Provider<Context> provider3, final Provider<Context> provider4, final Provider<GroupService> provider5) {
        return new GroupMemberViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }
    
    public static GroupMemberViewModel newViewModelInstance() {
        return new GroupMemberViewModel();
    }
}
