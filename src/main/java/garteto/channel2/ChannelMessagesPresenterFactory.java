/*
 * Builds ready-to-use ChannelMessagesPresenter instances for Dagger. It holds thirteen providers.
 * Each get() creates a new presenter with the no-argument constructor, then pulls one value from
 * every provider and hands it to a static injector helper. Eleven values fill members declared
 * higher in the view-model hierarchy, and the last two fill channelRepository and messageStore
 * through the setters of ChannelMessagesPresenterMembersInjector. Nothing is cached, so every call
 * yields a separate instance.
 */
package garteto.channel2;

import android.content.Context;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.bot2.BotService;
import garteto.messages.ConversationViewModelMembersInjector;
import garteto.messages.MessageState;
import garteto.groupmember.GroupService;
import dagger.internal.Factory;
import garteto.manager.MessageManager;
import garteto.data2.MessageFactory;
import garteto.format.MusicPlayer;
import garteto.typing.PrivateConversationManager;
import garteto.profile.ProfileService;
import garteto.channel.ChannelService;
import garteto.channel.MessageQuery;

@SuppressWarnings("all")
public final class ChannelMessagesPresenterFactory implements Factory {
  /**
   * Each provider is read once per presenter built; whether values are shared across presenters
   * depends on how each provider is bound. The member a provider feeds is fixed by the calls in
   * provideInstance, not by the field's name.
   */
  private final Provider<ProfileService> eventBusProvider;

  private final Provider<MediaLoader> conversationLoaderProvider;

  private final Provider<MessageManager> userProvider;

  private final Provider<MessageState> baseProvider;

  private final Provider<MusicPlayer> listenerProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrivateConversationManager> callbackProvider;

  private final Provider<GroupService> sessionProvider;

  private final Provider<BotService> busProvider;

  private final Provider<MessageFactory> cacheProvider;

  private final Provider<ChannelService> repositoryProvider;

  private final Provider<MessageQuery> storeProvider;

  /**
   * Untyped entry point of the raw Factory interface; callers receive a ChannelMessagesPresenter
   * as an Object.
   */
  @Override
  public Object get() {
    return provideInstance();
  }

  /**
   * Only stores the providers and calls none of them, so building the factory has no side effects.
   * All thirteen provider types differ, so swapping two arguments fails to compile.
   */
  public ChannelMessagesPresenterFactory(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> conversationLoaderProvider, Provider<MessageManager> userProvider,
      Provider<MessageState> baseProvider, Provider<MusicPlayer> listenerProvider,
      Provider<String> channelIdProvider, Provider<Context> contextProvider,
      Provider<PrivateConversationManager> callbackProvider, Provider<GroupService> sessionProvider,
      Provider<BotService> busProvider, Provider<MessageFactory> cacheProvider,
      Provider<ChannelService> repositoryProvider, Provider<MessageQuery> storeProvider) {
    this.eventBusProvider = eventBusProvider;
    this.conversationLoaderProvider = conversationLoaderProvider;
    this.userProvider = userProvider;
    this.baseProvider = baseProvider;
    this.listenerProvider = listenerProvider;
    this.channelIdProvider = channelIdProvider;
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
    this.sessionProvider = sessionProvider;
    this.busProvider = busProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Members are set after construction, so the presenter's constructor cannot rely on any of them.
   * If a provider throws, the partly filled instance is never returned.
   */
  public ChannelMessagesPresenter provideInstance() {
    ChannelMessagesPresenter instance = newPresenter();
    ConversationViewModelInjector.injectSession(instance, eventBusProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
    BaseViewModelMembersInjector.injectImageRepository(instance, userProvider.get());
    BaseViewModelMembersInjector.injectConnectionRepository(instance, baseProvider.get());
    BaseViewModelMembersInjector.injectConversationRepository(instance, listenerProvider.get());
    ConversationViewModelMembersInjector.injectAppPackageName(instance, channelIdProvider.get());
    ConversationViewModelMembersInjector.injectContext(instance, contextProvider.get());
    ConversationViewModelMembersInjector.injectChatRepository(instance, callbackProvider.get());
    ConversationViewModelMembersInjector.injectRequestManager(instance, sessionProvider.get());
    ConversationViewModelMembersInjector.injectFormRepository(instance, busProvider.get());
    ConversationViewModelMembersInjector.injectFileMessageSender(instance, cacheProvider.get());
    // Reuses the members injector's static setters, so both ways of building a presenter assign
    // the two channel fields the same way.
    ChannelMessagesPresenterMembersInjector.setChannelRepository(instance, repositoryProvider.get());
    ChannelMessagesPresenterMembersInjector.setMessageStore(instance, storeProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static ChannelMessagesPresenterFactory create(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> conversationLoaderProvider, Provider<MessageManager> userProvider,
      Provider<MessageState> baseProvider, Provider<MusicPlayer> listenerProvider,
      Provider<String> channelIdProvider, Provider<Context> contextProvider,
      Provider<PrivateConversationManager> callbackProvider, Provider<GroupService> sessionProvider,
      Provider<BotService> busProvider, Provider<MessageFactory> cacheProvider,
      Provider<ChannelService> repositoryProvider, Provider<MessageQuery> storeProvider) {
    return new ChannelMessagesPresenterFactory(eventBusProvider, conversationLoaderProvider, userProvider, baseProvider, listenerProvider, channelIdProvider, contextProvider, callbackProvider, sessionProvider, busProvider, cacheProvider, repositoryProvider, storeProvider);
  }

  /**
   * Returns a presenter with no members set: channelRepository and messageStore stay null until
   * injected, so it must go through provideInstance or a members injector before use.
   */
  public static ChannelMessagesPresenter newPresenter() {
    return new ChannelMessagesPresenter();
  }
}
