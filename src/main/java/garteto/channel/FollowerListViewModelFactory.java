/*
 * Creates FollowerListViewModel instances with every injectable field set. createInstance
 * constructs with the no-argument constructor, then injects session and image loader through
 * ConversationViewModelInjector, the base list context through ListViewModelInjector, and the
 * repository and own context through FollowerListViewModelMembersInjector. Unlike the admin and
 * contact-selection factories, the constructor and create take channelServiceProvider before
 * appContextProvider, so arguments must be passed in that order.
 */
package garteto.channel;

import android.content.Context;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class FollowerListViewModelFactory implements Factory<FollowerListViewModel> {

    private final Provider<ProfileService> providerEmitter;
    private final Provider<MediaLoader> conversationLoaderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ChannelService> channelServiceProvider;
    private final Provider<Context> appContextProvider;

    public FollowerListViewModelFactory(Provider<ProfileService> providerEmitter, Provider<MediaLoader> conversationLoaderProvider, Provider<Context> contextProvider, Provider<ChannelService> channelServiceProvider, Provider<Context> appContextProvider) {
        this.providerEmitter = providerEmitter;
        this.conversationLoaderProvider = conversationLoaderProvider;
        this.contextProvider = contextProvider;
        this.channelServiceProvider = channelServiceProvider;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public FollowerListViewModel get() {
        return createInstance();
    }

    /**
     * Fields are set only after the constructor returns; each provider is read once per created
     * instance.
     */
    public FollowerListViewModel createInstance() {
        FollowerListViewModel instance = newFollowerListViewModel();
        ConversationViewModelInjector.injectSession(instance, providerEmitter.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
        // contextProvider feeds the base class context, and appContextProvider the context used
        // for display-name sorting.
        ListViewModelInjector.injectContext(instance, contextProvider.get());
        FollowerListViewModelMembersInjector.setRepository(instance, channelServiceProvider.get());
        FollowerListViewModelMembersInjector.setContext(instance, appContextProvider.get());
        return instance;
    }

    public static FollowerListViewModelFactory create(Provider<ProfileService> providerEmitter, Provider<MediaLoader> conversationLoaderProvider, Provider<Context> contextProvider, Provider<ChannelService> channelServiceProvider, Provider<Context> appContextProvider) {
        return new FollowerListViewModelFactory(providerEmitter, conversationLoaderProvider, contextProvider, channelServiceProvider, appContextProvider);
    }

    /**
     * Builds without injection; repository and context stay unset.
     */
    public static FollowerListViewModel newFollowerListViewModel() {
        return new FollowerListViewModel();
    }
}
