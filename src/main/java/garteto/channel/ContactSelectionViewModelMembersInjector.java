/*
 * Fills the injectable fields of an existing ContactSelectionViewModel. injectMembers delegates to
 * injectFields, which reads each provider once per call and applies five injections: session,
 * image loader, base list context, own context and ChannelService. The static setters write the
 * package-visible context and repository fields directly and are also called by
 * ContactSelectionViewModelFactory.
 */
package garteto.channel;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

public final class ContactSelectionViewModelMembersInjector implements MembersInjector<ContactSelectionViewModel> {

    private Provider<ProfileService> profileServiceProvider;
    private Provider<MediaLoader> mediaLoaderProvider;
    private Provider<Context> appContextProvider;
    private Provider<Context> contextProvider;
    private Provider<ChannelService> channelServiceProvider;

    public ContactSelectionViewModelMembersInjector(Provider<ProfileService> profileServiceProvider,
            Provider<MediaLoader> mediaLoaderProvider, Provider<Context> appContextProvider,
            Provider<Context> contextProvider, Provider<ChannelService> channelServiceProvider) {
        this.profileServiceProvider = profileServiceProvider;
        this.mediaLoaderProvider = mediaLoaderProvider;
        this.appContextProvider = appContextProvider;
        this.contextProvider = contextProvider;
        this.channelServiceProvider = channelServiceProvider;
    }

    /**
     * Direct field write, allowed because the view model and this class share the garteto.channel
     * package.
     */
    public static void setContext(ContactSelectionViewModel instance, Context context) {
        instance.context = context;
    }

    public static void setRepository(ContactSelectionViewModel instance, ChannelService channelService) {
        instance.repository = channelService;
    }

    @Override
    public void injectMembers(ContactSelectionViewModel instance) {
        injectFields(instance);
    }

    /**
     * Each call reads the providers again, so two injected instances share a service only if the
     * provider returns the same object.
     */
    public void injectFields(ContactSelectionViewModel instance) {
        ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
        ListViewModelInjector.injectContext(instance, appContextProvider.get());
        setContext(instance, contextProvider.get());
        setRepository(instance, channelServiceProvider.get());
    }
}
