/*
 * Fills the injected fields of a BotPresenter that already exists, using the same twelve providers
 * and the same assignment order as BotPresenter_Factory.get. injectMembers pulls one value from
 * each provider per call, hands eleven to the shared conversation and base view-model injectors,
 * then sets the MessageStore itself. The static injectLoader is also called by the factory, so it
 * is the only place in this code that writes BotPresenter.loader.
 */
package garteto.bot;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;

import javax.inject.Provider;

import garteto.bot2.BotService;
import garteto.typing.PrivateConversationManager;
import garteto.messages.MessageState;
import garteto.groupmember.GroupService;
import garteto.manager.MessageManager;
import garteto.profile.ProfileService;
import garteto.format.MusicPlayer;
import garteto.data2.MessageFactory;
import garteto.data2.MessageStore;
import garteto.messages.ConversationViewModelMembersInjector;

import im.bato.conversation.loader.MediaLoader;

public final class BotPresenter_MembersInjector implements MembersInjector<BotPresenter> {
  /**
   * Providers are stored as given and queried again on each injectMembers call.
   */
  private Provider<ProfileService> profileServiceProvider;

  private Provider<MediaLoader> mediaLoaderProvider;

  private Provider<MessageManager> messageManagerProvider;

  private Provider<MessageState> messageStateProvider;

  private Provider<MusicPlayer> musicPlayerProvider;

  private Provider<String> nameProvider;

  private Provider<Context> contextProvider;

  private Provider<PrivateConversationManager> conversationManagerProvider;

  private Provider<GroupService> groupServiceProvider;

  private Provider<BotService> botServiceProvider;

  private Provider<MessageFactory> messageFactoryProvider;

  private Provider<MessageStore> messageStoreProvider;

  public BotPresenter_MembersInjector(
      Provider<ProfileService> profileServiceProvider,
      Provider<MediaLoader> mediaLoaderProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<MessageState> messageStateProvider,
      Provider<MusicPlayer> musicPlayerProvider,
      Provider<String> nameProvider,
      Provider<Context> contextProvider,
      Provider<PrivateConversationManager> conversationManagerProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<BotService> botServiceProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<MessageStore> messageStoreProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.messageStateProvider = messageStateProvider;
    this.musicPlayerProvider = musicPlayerProvider;
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
    this.conversationManagerProvider = conversationManagerProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.botServiceProvider = botServiceProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.messageStoreProvider = messageStoreProvider;
  }

  /**
   * Calling it twice on one presenter overwrites every injected field with fresh provider values.
   */
  @Override
  public void injectMembers(BotPresenter instance) {
    ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
    BaseViewModelMembersInjector.injectImageRepository(instance, messageManagerProvider.get());
    BaseViewModelMembersInjector.injectConnectionRepository(instance, messageStateProvider.get());
    BaseViewModelMembersInjector.injectConversationRepository(instance, musicPlayerProvider.get());
    ConversationViewModelMembersInjector.injectAppPackageName(instance, nameProvider.get());
    ConversationViewModelMembersInjector.injectContext(instance, contextProvider.get());
    ConversationViewModelMembersInjector.injectChatRepository(instance, conversationManagerProvider.get());
    ConversationViewModelMembersInjector.injectRequestManager(instance, groupServiceProvider.get());
    ConversationViewModelMembersInjector.injectFormRepository(instance, botServiceProvider.get());
    ConversationViewModelMembersInjector.injectFileMessageSender(instance, messageFactoryProvider.get());
    // Runs last, after the base-class fields are set.
    injectLoader(instance, messageStoreProvider.get());
  }

  /**
   * Writes the protected loader field directly, which compiles because this class shares
   * BotPresenter's package.
   */
  public static void injectLoader(BotPresenter instance, MessageStore loader) {
    instance.loader = loader;
  }
}
