/*
 * A Dagger factory that builds a fresh GroupBlockViewModel2 on every get() call with all injected
 * fields filled before it is returned. The session, image loader and base context go through the
 * shared base-class injectors. repository and appContext go through the static setters of
 * GroupBlockViewModelMembersInjector2, which that class also uses on existing instances.
 */
package garteto.groupmember;

import android.content.Context;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class GroupBlockViewModelFactory2 implements Factory {
    private final Provider<ProfileService> serviceProvider;
    
    private final Provider<MediaLoader> loaderProvider;
    
    private final Provider<Context> contextProvider;
    
    /**
     * In this factory the GroupService provider comes before the appContext provider, unlike the
     * other two factories in this package.
     */
    private final Provider<GroupService> repositoryProvider;
    
    /**
     * Fills the view model's own appContext, used for display names; contextProvider fills the
     * base class.
     */
    private final Provider<Context> appContextProvider;
    
    public GroupBlockViewModelFactory2(final Provider<ProfileService> serviceProvider, final Provider<MediaLoader> loaderProvider, final Provider<Context> contextProvider, final Provider<GroupService> repositoryProvider, final Provider<Context> appContextProvider) {
        this.serviceProvider = serviceProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public Object get() {
        return createViewModel();
    }
    
    /**
     * Injection finishes before the instance is returned; the constructor's MediatorLiveData
     * sources stay idle until observed, so no load reads a null repository here.
     */
    public GroupBlockViewModel2 createViewModel() {
        final GroupBlockViewModel2 viewModelInstance = newViewModelInstance();
        ConversationViewModelInjector.injectSession(viewModelInstance, this.serviceProvider.get());
        ConversationViewModelInjector.injectImageLoader(viewModelInstance, this.loaderProvider.get());
        ListViewModelInjector.injectContext(viewModelInstance, this.contextProvider.get());
        GroupBlockViewModelMembersInjector2.setRepository(viewModelInstance, this.repositoryProvider.get());
        GroupBlockViewModelMembersInjector2.setContext(viewModelInstance, this.appContextProvider.get());
        return viewModelInstance;
    }
    
    /**
     * The arguments follow the constructor: provider3 is the base context, provider4 the
     * GroupService and provider5 the appContext.
     */
    public static GroupBlockViewModelFactory2 create(final Provider<ProfileService> provider, final Provider<MediaLoader> provider2, final Provider<Context> provider3, final Provider<GroupService> provider4, final Provider<Context> provider5) {
        return new GroupBlockViewModelFactory2(provider, provider2, provider3, provider4, provider5);
    }
    
    public static GroupBlockViewModel2 newViewModelInstance() {
        return new GroupBlockViewModel2();
    }
}
