package im.bato.contact;

import android.content.Context;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.conversation.loader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.session.SessionManager;

/**
 * Builds ContactListViewModel through its two-argument constructor, then sets session, image
 * loader and context as members.
 */
public final class ContactListViewModelFactory implements Factory<ContactListViewModel> {
    private final Provider<ContactManager> repositoryProvider;
    private final Provider<ContactFetcher> queryProvider;
    private final Provider<SessionManager> analyticsProvider;
    private final Provider<ImageLoader> loaderProvider;
    private final Provider<Context> contextProvider;

    @Override
    public ContactListViewModel get() {
        return createInstance();
    }

    /**
     * Providers are stored but not called here. Each get() builds a new view model from fresh
     * provider values.
     */
    public ContactListViewModelFactory(Provider<ContactManager> provider, Provider<ContactFetcher> provider2, Provider<SessionManager> provider3, Provider<ImageLoader> provider4, Provider<Context> provider5) {
        this.repositoryProvider = provider;
        this.queryProvider = provider2;
        this.analyticsProvider = provider3;
        this.loaderProvider = provider4;
        this.contextProvider = provider5;
    }

    public ContactListViewModel createInstance() {
        // Context is set only after construction, so the constructor must not use it. Sorting
        // needs it once a query is set.
        ContactListViewModel instance = newInstance(this.repositoryProvider.get(), this.queryProvider.get());
        BaseViewModelMembersInjector.injectSession(instance, this.analyticsProvider.get());
        BaseViewModelMembersInjector.injectImageLoader(instance, this.loaderProvider.get());
        ContactListViewModelMembersInjector.setContext(instance, this.contextProvider.get());
        return instance;
    }

    public static ContactListViewModelFactory create(Provider<ContactManager> provider, Provider<ContactFetcher> provider2, Provider<SessionManager> provider3, Provider<ImageLoader> provider4, Provider<Context> provider5) {
        return new ContactListViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ContactListViewModel newInstance(ContactManager repository, ContactFetcher query) {
        return new ContactListViewModel(repository, query);
    }
}
