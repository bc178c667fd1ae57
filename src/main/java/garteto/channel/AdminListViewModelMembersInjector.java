/*
 * Fills the injectable fields of an AdminListViewModel that already exists. injectMembers
 * delegates to injectFields, which reads each provider once per call and applies five injections:
 * session, image loader, base list context, own context and ChannelService. The static setters
 * write the repository and context fields directly and are also used by AdminListViewModelFactory.
 */
package garteto.channel;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

public final class AdminListViewModelMembersInjector implements MembersInjector<AdminListViewModel> {

    private Provider<ProfileService> profileServiceProvider;
    private Provider<MediaLoader> mediaLoaderProvider;
    private Provider<Context> appContextProvider;
    private Provider<Context> contextProvider;
    private Provider<ChannelService> channelServiceProvider;

    public AdminListViewModelMembersInjector(Provider<ProfileService> profileServiceProvider,
            Provider<MediaLoader> mediaLoaderProvider, Provider<Context> appContextProvider,
            Provider<Context> contextProvider, Provider<ChannelService> channelServiceProvider) {
        this.profileServiceProvider = profileServiceProvider;
        this.mediaLoaderProvider = mediaLoaderProvider;
        this.appContextProvider = appContextProvider;
        this.contextProvider = contextProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    /**
     * Writes the protected field directly, which compiles because both classes are in the
     * garteto.channel package.
     */
    public static void setContext(AdminListViewModel instance, Context context) {
        instance.context = context;
    }

    public static void setRepository(AdminListViewModel instance, ChannelService channelService) {
        instance.repository = channelService;
    }

    @Override
    public void injectMembers(AdminListViewModel instance) {
        injectFields(instance);
    }

    /**
     * Each call gets new values from the providers, so whether instances share a service depends
     * on how those providers are scoped.
     */
    public void injectFields(AdminListViewModel instance) {
        ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
        ListViewModelInjector.injectContext(instance, appContextProvider.get());
        setContext(instance, contextProvider.get());
        setRepository(instance, channelServiceProvider.get());
    }
}
