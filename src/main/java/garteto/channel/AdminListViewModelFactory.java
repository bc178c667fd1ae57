/*
 * Creates AdminListViewModel instances with every injectable field set. createInstance calls the
 * no-argument constructor, then fills fields from five providers: session and image loader through
 * ConversationViewModelInjector, the base list context through ListViewModelInjector, and the view
 * model's own context and ChannelService through AdminListViewModelMembersInjector. get delegates
 * to createInstance, and create is a static shortcut for the constructor.
 */
package garteto.channel;

import android.content.Context;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class AdminListViewModelFactory implements Factory<AdminListViewModel> {

    private final Provider<ProfileService> profileServiceProvider;
    private final Provider<MediaLoader> mediaLoaderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<ChannelService> channelServiceProvider;

    public AdminListViewModelFactory(Provider<ProfileService> profileServiceProvider, Provider<MediaLoader> mediaLoaderProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<ChannelService> channelServiceProvider) {
        this.profileServiceProvider = profileServiceProvider;
        this.mediaLoaderProvider = mediaLoaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    @Override
    public AdminListViewModel get() {
        return createInstance();
    }

    /**
     * Injection follows construction, so the constructor must not use repository or context; the
     * LiveData sources it registers run only once the result is observed.
     */
    public AdminListViewModel createInstance() {
        AdminListViewModel instance = newAdminListViewModel();
        ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
        // contextProvider feeds the base class context, while appContextProvider feeds the context
        // the view model uses for display-name sorting.
        ListViewModelInjector.injectContext(instance, contextProvider.get());
        AdminListViewModelMembersInjector.setContext(instance, appContextProvider.get());
        AdminListViewModelMembersInjector.setRepository(instance, channelServiceProvider.get());
        return instance;
    }

    public static AdminListViewModelFactory create(Provider<ProfileService> profileServiceProvider, Provider<MediaLoader> mediaLoaderProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<ChannelService> channelServiceProvider) {
        return new AdminListViewModelFactory(profileServiceProvider, mediaLoaderProvider, contextProvider, appContextProvider, channelServiceProvider);
    }

    /**
     * Plain construction with no injection; a caller outside createInstance must set the fields
     * itself.
     */
    public static AdminListViewModel newAdminListViewModel() {
        return new AdminListViewModel();
    }
}
