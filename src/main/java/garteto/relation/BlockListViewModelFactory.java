/*
 * Builds a BlockListViewModel with its no-arg constructor, then fills in its five dependencies,
 * calling each provider once per view model. The field setters come from
 * BlockListViewModelMembersInjector and the shared base injectors, so the factory and the members
 * injector set the same fields in the same order.
 */
package garteto.relation;

import android.content.Context;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.contact.ContactManager;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class BlockListViewModelFactory implements Factory {
    private final Provider<ProfileService> profileStoreProvider;

    private final Provider<MediaLoader> conversationLoaderProvider;

    /**
     * There are two separate Context providers. This one feeds the base list view model's context,
     * while contextProvider feeds the context that BlockListViewModel uses to resolve display
     * names.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<ContactManager> contactManagerProvider;

    private final Provider<Context> contextProvider;

    public BlockListViewModelFactory(Provider<ProfileService> profileStoreProvider,
                                    Provider<MediaLoader> conversationLoaderProvider,
                                    Provider<Context> appContextProvider,
                                    Provider<ContactManager> contactManagerProvider,
                                    Provider<Context> contextProvider) {
        this.profileStoreProvider = profileStoreProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
        this.appContextProvider = appContextProvider;
        this.contactManagerProvider = contactManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return provideViewModel();
    }

    public BlockListViewModel provideViewModel() {
        BlockListViewModel instance = newInstance();
        // The constructor has already registered the query source. MediatorLiveData only listens
        // to its sources while it has active observers, so these fields are set before
        // onTitleSelected can run.
        ConversationViewModelInjector.injectSession(instance, profileStoreProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
        ListViewModelInjector.injectContext(instance, appContextProvider.get());
        BlockListViewModelMembersInjector.injectContactManager(instance, contactManagerProvider.get());
        BlockListViewModelMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static BlockListViewModelFactory create(
            Provider<ProfileService> profileStoreProvider,
            Provider<MediaLoader> conversationLoaderProvider,
            Provider<Context> appContextProvider,
            Provider<ContactManager> contactManagerProvider,
            Provider<Context> contextProvider) {

        return new BlockListViewModelFactory(profileStoreProvider, conversationLoaderProvider,
                appContextProvider, contactManagerProvider, contextProvider);
    }

    public static BlockListViewModel newInstance() {
        return new BlockListViewModel();
    }
}
