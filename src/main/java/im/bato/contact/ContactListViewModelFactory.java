/*
 * Builds ContactListViewModel instances for dependency injection. Each get() call constructs a new
 * view model from the ContactManager and ContactFetcher providers. It then fills the remaining
 * fields through the shared injector helpers and ContactListViewModelMembersInjector.setContext,
 * in the same order as ContactListViewModelMembersInjector.injectFields. create builds the
 * factory, and newInstance covers the constructor step alone.
 */
package im.bato.contact;

import android.content.Context;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;
import garteto.format.MusicPlayer;
import garteto.manager.MessageManager;
import garteto.messages.MessageState;

public final class ContactListViewModelFactory implements Factory<ContactListViewModel> {
    /**
     * Each provider is asked for a value on every createInstance call, so whether a value is
     * shared between view models depends on the provider.
     */
    private final Provider<ContactManager> repositoryProvider;
    private final Provider<ContactFetcher> queryProvider;
    private final Provider<ProfileService> analyticsProvider;
    private final Provider<MediaLoader> loaderProvider;
    private final Provider<MessageManager> imageRepositoryProvider;
    private final Provider<MessageState> connectionStatusRepositoryProvider;
    private final Provider<MusicPlayer> conversationRepositoryProvider;
    private final Provider<Context> contextProvider;

    @Override
    public ContactListViewModel get() {
        return createInstance();
    }

    /**
     * Arguments map in order to fields. The first two feed the view model constructor, and the
     * other six are field-injected.
     */
    public ContactListViewModelFactory(Provider<ContactManager> provider, Provider<ContactFetcher> provider2, Provider<ProfileService> provider3, Provider<MediaLoader> provider4, Provider<MessageManager> provider5, Provider<MessageState> provider6, Provider<MusicPlayer> provider7, Provider<Context> provider8) {
        this.repositoryProvider = provider;
        this.queryProvider = provider2;
        this.analyticsProvider = provider3;
        this.loaderProvider = provider4;
        this.imageRepositoryProvider = provider5;
        this.connectionStatusRepositoryProvider = provider6;
        this.conversationRepositoryProvider = provider7;
        this.contextProvider = provider8;
    }

    /**
     * Construction comes first and field injection second, so context is still null inside the
     * constructor; it is set last here.
     */
    public ContactListViewModel createInstance() {
        ContactListViewModel instance = newInstance(this.repositoryProvider.get(), this.queryProvider.get());
        ConversationViewModelInjector.injectSession(instance, this.analyticsProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, this.loaderProvider.get());
        BaseViewModelMembersInjector.injectImageRepository(instance, this.imageRepositoryProvider.get());
        BaseViewModelMembersInjector.injectConnectionRepository(instance, this.connectionStatusRepositoryProvider.get());
        BaseViewModelMembersInjector.injectConversationRepository(instance, this.conversationRepositoryProvider.get());
        ContactListViewModelMembersInjector.setContext(instance, this.contextProvider.get());
        return instance;
    }

    /**
     * Static entry point that only wraps the constructor with the same eight providers.
     */
    public static ContactListViewModelFactory create(Provider<ContactManager> provider, Provider<ContactFetcher> provider2, Provider<ProfileService> provider3, Provider<MediaLoader> provider4, Provider<MessageManager> provider5, Provider<MessageState> provider6, Provider<MusicPlayer> provider7, Provider<Context> provider8) {
        return new ContactListViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Builds the view model with constructor dependencies only. The remaining fields, context
     * included, must be injected before a query is set, because sorting reads context.
     */
    public static ContactListViewModel newInstance(ContactManager repository, ContactFetcher query) {
        return new ContactListViewModel(repository, query);
    }
}
