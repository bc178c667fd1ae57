/*
 * A Dagger factory that builds a fresh ContactListViewModel on every get() call and fills its
 * injected fields before returning it. The session, image loader and base context go through the
 * shared base-class injectors. appContext and repository go through the static setters of
 * ContactListViewModelMembersInjector, the same setters that class uses on an existing instance.
 */
package garteto.groupmember;

import android.content.Context;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class ContactListViewModelFactory implements Factory {
    private final Provider<ProfileService> serviceProvider;
    
    private final Provider<MediaLoader> loaderProvider;
    
    private final Provider<Context> contextProvider;
    
    /**
     * Kept apart from contextProvider: this one fills the view model's own appContext, used for
     * display names, while contextProvider fills the base class.
     */
    private final Provider<Context> appContextProvider;
    
    private final Provider<GroupService> repositoryProvider;

    public ContactListViewModelFactory(final Provider<ProfileService> serviceProvider, final Provider<MediaLoader> loaderProvider, final Provider<Context> contextProvider, final Provider<Context> appContextProvider, final Provider<GroupService> repositoryProvider) {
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
     * Every field is set before the instance is returned. The MediatorLiveData sources added in
     * the constructor stay idle until observed, so the still-null repository is never reached
     * during this method.
     */
    public ContactListViewModel createViewModel() {
        final ContactListViewModel viewModelInstance = newViewModelInstance();
        ConversationViewModelInjector.injectSession(viewModelInstance, this.serviceProvider.get());
        ConversationViewModelInjector.injectImageLoader(viewModelInstance, this.loaderProvider.get());
        ListViewModelInjector.injectContext(viewModelInstance, this.contextProvider.get());
        ContactListViewModelMembersInjector.setContext(viewModelInstance, this.appContextProvider.get());
        ContactListViewModelMembersInjector.setRepository(viewModelInstance, this.repositoryProvider.get());
        return viewModelInstance;
    }
    
    /**
     * The static entry point takes the constructor's parameter order: provider3 is the base
     * context, provider4 the appContext and provider5 the GroupService.
     */
    public static ContactListViewModelFactory create(final Provider<ProfileService> provider, final Provider<MediaLoader> provider2, final Provider<Context> provider3, final Provider<Context> provider4, final Provider<GroupService> provider5) {
        return new ContactListViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }
    
    public static ContactListViewModel newViewModelInstance() {
        return new ContactListViewModel();
    }
}
