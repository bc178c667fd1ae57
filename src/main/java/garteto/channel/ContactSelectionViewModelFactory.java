/*
 * Creates ContactSelectionViewModel instances with every injectable field set. createInstance
 * calls the no-argument constructor and then injects from five providers: session and image loader
 * through ConversationViewModelInjector, the base list context through ListViewModelInjector, and
 * the view model's own context and ChannelService through
 * ContactSelectionViewModelMembersInjector. get delegates to createInstance, and create is a
 * static shortcut for the constructor.
 */
package garteto.channel;

import android.content.Context;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class ContactSelectionViewModelFactory implements Factory<ContactSelectionViewModel> {

    private final Provider<ProfileService> profileServiceProvider;
    private final Provider<MediaLoader> mediaLoaderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<ChannelService> channelServiceProvider;

    public ContactSelectionViewModelFactory(Provider<ProfileService> profileServiceProvider, Provider<MediaLoader> mediaLoaderProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<ChannelService> channelServiceProvider) {
        this.profileServiceProvider = profileServiceProvider;
        this.mediaLoaderProvider = mediaLoaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    @Override
    public ContactSelectionViewModel get() {
        return createInstance();
    }

    /**
     * Fields are set only after the constructor returns; the query source registered there runs
     * only once the members LiveData is observed, by which time repository is set.
     */
    public ContactSelectionViewModel createInstance() {
        ContactSelectionViewModel instance = newContactSelectionViewModel();
        ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
        // contextProvider feeds the base class context, while appContextProvider feeds the context
        // used to compare display names.
        ListViewModelInjector.injectContext(instance, contextProvider.get());
        ContactSelectionViewModelMembersInjector.setContext(instance, appContextProvider.get());
        ContactSelectionViewModelMembersInjector.setRepository(instance, channelServiceProvider.get());
        return instance;
    }

    public static ContactSelectionViewModelFactory create(Provider<ProfileService> profileServiceProvider, Provider<MediaLoader> mediaLoaderProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<ChannelService> channelServiceProvider) {
        return new ContactSelectionViewModelFactory(profileServiceProvider, mediaLoaderProvider, contextProvider, appContextProvider, channelServiceProvider);
    }

    /**
     * Builds without injection; the result has no repository or context until they are set.
     */
    public static ContactSelectionViewModel newContactSelectionViewModel() {
        return new ContactSelectionViewModel();
    }
}
