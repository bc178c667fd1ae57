/*
 * Fills the injectable fields of an already constructed ChannelPresenter: the session and image
 * loader, the list and app contexts, and finally the ChannelService repository. The static
 * injectRepository is also called by ChannelPresenterFactory, so both paths set the field the same
 * way.
 */
package garteto.channel;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseConversationViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class ChannelPresenterMembersInjector implements MembersInjector<ChannelPresenter> {
    private Provider<ProfileService> repositoryProvider;
    private Provider<MediaLoader> loaderProvider;
    private Provider<Context> contextProvider;
    private Provider<Context> appContextProvider;
    private Provider<ChannelService> channelRepositoryProvider;

    public ChannelPresenterMembersInjector(Provider<ProfileService> repositoryProvider,
            Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider,
            Provider<Context> appContextProvider, Provider<ChannelService> channelRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
    }

    @Override
    public void injectMembers(ChannelPresenter instance) {
        injectFields(instance);
    }

    /**
     * Each provider is queried on every call, so two injected presenters may get different
     * instances unless the providers are scoped.
     */
    public void injectFields(ChannelPresenter instance) {
        ConversationViewModelInjector.injectSession(instance, repositoryProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
        ListViewModelInjector.injectContext(instance, contextProvider.get());
        BaseConversationViewModelMembersInjector.injectAppContext(instance, appContextProvider.get());
        injectRepository(instance, channelRepositoryProvider.get());
    }

    /**
     * Writes the protected repository field directly, which works because this class shares the
     * garteto.channel package with ChannelPresenter.
     */
    public static void injectRepository(ChannelPresenter instance, ChannelService repository) {
        instance.repository = repository;
    }
}
