/*
 * Sets the injectable fields of an existing BlockListViewModel from five providers, calling each
 * provider once per injection. The two static setters write the view model's protected fields
 * directly, which works because both classes share a package, and the factory reuses them.
 */
package garteto.relation;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.contact.ContactManager;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class BlockListViewModelMembersInjector implements MembersInjector {
    private Provider<ProfileService> profileStoreProvider;

    private Provider<MediaLoader> conversationLoaderProvider;

    private Provider<Context> appContextProvider;

    private Provider<ContactManager> contactManagerProvider;

    private Provider<Context> contextProvider;

    public BlockListViewModelMembersInjector(
            Provider<ProfileService> profileStoreProvider,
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
    public void injectMembers(Object instance) {
        // An instance that is not a BlockListViewModel fails here with a ClassCastException.
        injectFields((BlockListViewModel) instance);
    }

    public void injectFields(BlockListViewModel instance) {
        // Base-class members are set first, then this class's own contact manager and context.
        ConversationViewModelInjector.injectSession(instance, profileStoreProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
        ListViewModelInjector.injectContext(instance, appContextProvider.get());
        injectContactManager(instance, contactManagerProvider.get());
        injectContext(instance, contextProvider.get());
    }

    /**
     * A null manager is stored as given.
     */
    public static void injectContactManager(BlockListViewModel instance,
                                            ContactManager contactManager) {
        instance.contacts = contactManager;
    }

    public static void injectContext(BlockListViewModel instance, Context context) {
        instance.context = context;
    }
}
