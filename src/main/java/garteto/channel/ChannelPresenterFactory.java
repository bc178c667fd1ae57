/*
 * Builds ChannelPresenter instances for Dagger: each get() call makes a new presenter and fills
 * its five dependencies from the providers. It uses the same static injectors, in the same order,
 * as ChannelPresenterMembersInjector. The two Context providers are kept apart; one goes to the
 * list view model context and the other to the app context.
 */
package garteto.channel;

import android.content.Context;

import im.bato.common.BaseConversationViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast it.
 */
public final class ChannelPresenterFactory implements Factory {
    private final Provider<ProfileService> repositoryProvider;
    private final Provider<MediaLoader> loaderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Context> appContextProvider;
    private final Provider<ChannelService> channelRepositoryProvider;

    public ChannelPresenterFactory(Provider<ProfileService> repositoryProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<ChannelService> channelRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
        this.appContextProvider = appContextProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Each call pulls a value from every provider, so whether presenters share dependencies
     * depends on how those providers were bound.
     */
    public ChannelPresenter newInstance() {
        ChannelPresenter presenter = newPresenter();
        ConversationViewModelInjector.injectSession(presenter, repositoryProvider.get());
        ConversationViewModelInjector.injectImageLoader(presenter, loaderProvider.get());
        ListViewModelInjector.injectContext(presenter, contextProvider.get());
        BaseConversationViewModelMembersInjector.injectAppContext(presenter, appContextProvider.get());
        ChannelPresenterMembersInjector.injectRepository(presenter, channelRepositoryProvider.get());
        return presenter;
    }

    public static ChannelPresenterFactory create(Provider<ProfileService> repositoryProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<ChannelService> channelRepositoryProvider) {
        return new ChannelPresenterFactory(
                repositoryProvider,
                loaderProvider,
                contextProvider,
                appContextProvider,
                channelRepositoryProvider);
    }

    /**
     * Returns a presenter with no dependencies set; use newInstance or the members injector before
     * calling into it.
     */
    public static ChannelPresenter newPresenter() {
        return new ChannelPresenter();
    }
}
