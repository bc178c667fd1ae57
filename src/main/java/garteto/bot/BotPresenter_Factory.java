/*
 * Creates wired BotPresenter instances for Dagger: it keeps one Provider per dependency and, on
 * each get(), builds a presenter with the no-argument constructor, then pushes twelve values into
 * its fields. Eleven assignments go through the shared conversation and base view-model injectors;
 * the MessageStore goes through BotPresenter_MembersInjector.injectLoader. Providers are asked
 * anew on every get(), so each presenter receives whatever its providers hand out at that moment.
 * The assignment order matches BotPresenter_MembersInjector.injectMembers, and the two need to
 * stay in step when a dependency is added.
 */
package garteto.bot;

import android.content.Context;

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

public final class BotPresenter_Factory implements dagger.internal.Factory {
  /**
   * Fields are final and set once in the constructor; every provider has a different type
   * argument, so the compiler rejects arguments passed in the wrong order.
   */
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<MediaLoader> mediaLoaderProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<MessageState> messageStateProvider;

  private final Provider<MusicPlayer> musicPlayerProvider;

  /**
   * Supplies the String injected as appPackageName.
   */
  private final Provider<String> nameProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrivateConversationManager> conversationManagerProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<BotService> botServiceProvider;

  private final Provider<MessageFactory> messageFactoryProvider;

  private final Provider<MessageStore> messageStoreProvider;

  public BotPresenter_Factory(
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

  @Override
  public BotPresenter get() {
    // The presenter starts with no dependencies; its fields are usable only after the injections
    // below.
    BotPresenter instance = newBotPresenter();
    ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
    BaseViewModelMembersInjector.injectImageRepository(instance, messageManagerProvider.get());
    BaseViewModelMembersInjector.injectConnectionRepository(instance, messageStateProvider.get());
    BaseViewModelMembersInjector.injectConversationRepository(instance, musicPlayerProvider.get());
    ConversationViewModelMembersInjector.injectAppPackageName(instance, nameProvider.get());
    ConversationViewModelMembersInjector.injectContext(instance, contextProvider.get());
    // PrivateConversationManager, GroupService and BotService fill chatRepository, requestManager
    // and formRepository; BotPresenter uses chatRepository for history and formRepository for
    // starting and stopping the bot.
    ConversationViewModelMembersInjector.injectChatRepository(instance, conversationManagerProvider.get());
    ConversationViewModelMembersInjector.injectRequestManager(instance, groupServiceProvider.get());
    ConversationViewModelMembersInjector.injectFormRepository(instance, botServiceProvider.get());
    ConversationViewModelMembersInjector.injectFileMessageSender(instance, messageFactoryProvider.get());
    // The one BotPresenter-specific field: the MessageStore read by queryMessages.
    BotPresenter_MembersInjector.injectLoader(instance, messageStoreProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the same arguments in the same order as the constructor.
   */
  public static BotPresenter_Factory create(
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
    return new BotPresenter_Factory(profileServiceProvider, mediaLoaderProvider, messageManagerProvider, messageStateProvider, musicPlayerProvider, nameProvider, contextProvider, conversationManagerProvider, groupServiceProvider, botServiceProvider, messageFactoryProvider, messageStoreProvider);
  }

  /**
   * Only calls the constructor; a presenter from here has none of its dependencies until its
   * members are injected.
   */
  public static BotPresenter newBotPresenter() {
    return new BotPresenter();
  }
}
