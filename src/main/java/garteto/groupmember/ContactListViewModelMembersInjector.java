/*
 * Fills the injected fields of a ContactListViewModel that already exists, using the same kinds of
 * providers and the same order as ContactListViewModelFactory. injectMembers hands the instance to
 * injectFields. injectFields runs the base-class injectors for session, image loader and context,
 * then the two static setters here. The setters write the view model's protected fields directly,
 * which is possible because both classes share one package.
 */
package garteto.groupmember;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

public final class ContactListViewModelMembersInjector implements MembersInjector<ContactListViewModel> {
    private Provider<ProfileService> serviceProvider;
    
    private Provider<MediaLoader> loaderProvider;
    
    private Provider<Context> contextProvider;
    
    private Provider<Context> appContextProvider;
    
    private Provider<GroupService> repositoryProvider;
    
    public ContactListViewModelMembersInjector(final Provider<ProfileService> serviceProvider, final Provider<MediaLoader> loaderProvider, final Provider<Context> contextProvider, final Provider<Context> appContextProvider, final Provider<GroupService> repositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.repositoryProvider = repositoryProvider;
    }
    
    @Override
    public void injectMembers(final ContactListViewModel contactListViewModel) {
        this.injectFields(contactListViewModel);
    }
    
    /**
     * Each provider's get() is called once per injection, so a provider that yields new objects
     * gives each view model its own.
     */
    public void injectFields(final ContactListViewModel contactListViewModel) {
        ConversationViewModelInjector.injectSession(contactListViewModel, this.serviceProvider.get());
        ConversationViewModelInjector.injectImageLoader(contactListViewModel, this.loaderProvider.get());
        ListViewModelInjector.injectContext(contactListViewModel, this.contextProvider.get());
        setContext(contactListViewModel, this.appContextProvider.get());
        setRepository(contactListViewModel, this.repositoryProvider.get());
    }
    
    /**
     * ContactListViewModelFactory also calls this setter; the value is a plain field assignment
     * with no null check.
     */
    public static void setContext(final ContactListViewModel contactListViewModel, final Context appContext) {
        contactListViewModel.appContext = appContext;
    }
    
    /**
     * ContactListViewModelFactory calls this too; it must run before the list is observed, since
     * every load reads repository.
     */
    public static void setRepository(final ContactListViewModel contactListViewModel, final GroupService repository) {
        contactListViewModel.repository = repository;
    }
}
