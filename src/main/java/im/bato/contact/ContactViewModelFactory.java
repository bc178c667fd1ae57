/*
 * Builds ContactViewModel instances for dependency injection. The ContactManager goes to the
 * constructor, and the session, image loader and context are injected into fields afterwards. Each
 * get() creates a new view model and calls each provider once.
 */
package im.bato.contact;

import android.content.Context;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

import javax.inject.Provider;

public final class ContactViewModelFactory
        implements Factory {
    private final Provider<ContactManager> contactSourceProvider;

    private final Provider<ProfileService> repositoryProvider;

    private final Provider<MediaLoader> loaderProvider;

    private final Provider<Context> contextProvider;

    public ContactViewModelFactory(Provider<ContactManager> contactSourceProvider, Provider<ProfileService> repositoryProvider, Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider) {
        this.contactSourceProvider = contactSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactViewModel get() {
        return createContactViewModel();
    }

    public ContactViewModel createContactViewModel() {
        // The context is set only after the constructor returns, so nothing run during
        // construction may rely on it. The constructor only wires the query source.
        ContactViewModel instance = newViewModel(contactSourceProvider.get());
        ConversationViewModelInjector.injectSession(instance, repositoryProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
        // The context goes through the members injector's static setter, the same one its inject
        // method uses.
        ContactViewModelMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static ContactViewModelFactory create(Provider<ContactManager> contactSourceProvider, Provider<ProfileService> repositoryProvider, Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider) {
        return new ContactViewModelFactory(contactSourceProvider, repositoryProvider, loaderProvider, contextProvider);
    }

    /**
     * Builds the view model with no field injection, so callers must inject the members
     * themselves.
     */
    public static ContactViewModel newViewModel( ContactManager contactSource) {
        return new ContactViewModel(contactSource);
    }
}
