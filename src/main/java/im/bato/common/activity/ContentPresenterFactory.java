/*
 * Builds ContentPresenter instances for Dagger. newPresenter calls the no-argument constructor and
 * then fills the inherited members from five providers through two injector classes. Each get()
 * call produces a new presenter and asks each provider for one value, so each provider's scoping
 * decides whether those values are shared. create and the public constructor are equivalent ways
 * to build the factory.
 */
package im.bato.common.activity;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;

import garteto.profile.ProfileService;
import dagger.internal.Factory;
import garteto.format.MusicPlayer;
import garteto.manager.MessageManager;
import garteto.messages.MessageState;

import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

public final class ContentPresenterFactory implements Factory {
    
    private final Provider<ProfileService> repositoryProvider;
    
    private final Provider<MediaLoader> loaderProvider;
    
    private final Provider<MessageManager> cacheProvider;
    
    private final Provider<MessageState> dataProvider;
    
    private final Provider<MusicPlayer> settingsProvider;

    @Override
    public Object get() {
        return newPresenter();
    }

    public ContentPresenterFactory(
            Provider<ProfileService> repositoryProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<MessageManager> cacheProvider,
            Provider<MessageState> dataProvider,
            Provider<MusicPlayer> settingsProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.loaderProvider = loaderProvider;
        this.cacheProvider = cacheProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * The pairing is by provider, not by method name: injectImageRepository receives the
     * MessageManager, injectConnectionRepository the MessageState and injectConversationRepository
     * the MusicPlayer.
     */
    public ContentPresenter newPresenter() {
        ContentPresenter instance = newInstance();
        ConversationViewModelInjector.injectSession(instance, repositoryProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
        BaseViewModelMembersInjector.injectImageRepository(instance, cacheProvider.get());
        BaseViewModelMembersInjector.injectConnectionRepository(instance, dataProvider.get());
        BaseViewModelMembersInjector.injectConversationRepository(instance, settingsProvider.get());
        return instance;
    }

    public static ContentPresenterFactory create(
            Provider<ProfileService> repositoryProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<MessageManager> cacheProvider,
            Provider<MessageState> dataProvider,
            Provider<MusicPlayer> settingsProvider
    ) {
        return new ContentPresenterFactory(repositoryProvider, loaderProvider, cacheProvider, dataProvider, settingsProvider);
    }

    /**
     * A bare constructor call, so the presenter returned here has none of the five members set.
     */
    public static ContentPresenter newInstance() {
        return new ContentPresenter();
    }
}
