/*
 * A Dagger members injector for BaseViewModel that fills five dependencies. The profile service
 * and the media loader go into inherited fields through ConversationViewModelInjector's static
 * setters. The message manager, the message state and the player go into BaseViewModel's own
 * fields through the static setters below. injectMembers casts its argument to BaseViewModel, so
 * any other type throws ClassCastException. Each injectFields call reads every provider once.
 */
package im.bato.common;

import dagger.MembersInjector;

import im.bato.conversation.loader.MediaLoader;
import garteto.format.MusicPlayer;
import garteto.messages.MessageState;
import garteto.profile.ProfileService;
import garteto.manager.MessageManager;

import javax.inject.Provider;

public final class BaseViewModelMembersInjector implements MembersInjector {
    private Provider<MusicPlayer> conversationRepositoryProvider;
    private Provider<MessageManager> imageRepositoryProvider;
    private javax.inject.Provider<garteto.profile.ProfileService> repositoryProvider;
    private Provider<MessageState> connectionRepositoryProvider;
    private Provider<MediaLoader> loaderProvider;

    public BaseViewModelMembersInjector(
            Provider<MusicPlayer> conversationRepositoryProvider,
            Provider<MessageManager> imageRepositoryProvider,
            javax.inject.Provider<garteto.profile.ProfileService> repositoryProvider,
            Provider<MessageState> connectionRepositoryProvider,
            Provider<MediaLoader> loaderProvider) {
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((BaseViewModel) instance);
    }

    public void injectFields(BaseViewModel instance) {
        // The inherited fields are filled first, then the fields declared in BaseViewModel.
        ConversationViewModelInjector.injectSession(instance, repositoryProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
        injectImageRepository(instance, imageRepositoryProvider.get());
        injectConnectionRepository(instance, connectionRepositoryProvider.get());
        injectConversationRepository(instance, conversationRepositoryProvider.get());
    }

    public static void injectImageRepository(BaseViewModel instance, MessageManager imageRepository) {
        instance.imageRepository = imageRepository;
    }

    public static void injectConnectionRepository(BaseViewModel instance, MessageState connectionRepository) {
        instance.connectionStatusRepository = connectionRepository;
    }

    public static void injectConversationRepository(BaseViewModel instance, MusicPlayer conversationRepository) {
        instance.conversationRepository = conversationRepository;
    }
}
