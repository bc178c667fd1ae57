/*
 * Fills the injectable members of a ChannelMessagesPresenter that already exists, using the same
 * thirteen providers, assignments and order as the presenter factory. injectMembers is the untyped
 * entry point and casts to the presenter, while injectPresenter does the work. The two static
 * setters write the protected channel fields directly, which works because both classes share the
 * package. The factory calls those setters too, so they are the one place the two channel fields
 * are assigned.
 */
package garteto.channel2;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.bot2.BotService;
import garteto.messages.ConversationViewModelMembersInjector;
import garteto.messages.MessageState;
import garteto.groupmember.GroupService;
import garteto.manager.MessageManager;
import garteto.data2.MessageFactory;
import garteto.format.MusicPlayer;
import garteto.typing.PrivateConversationManager;
import garteto.profile.ProfileService;
import garteto.channel.ChannelService;
import garteto.channel.MessageQuery;

@SuppressWarnings("all")
public final class ChannelMessagesPresenterMembersInjector implements MembersInjector {
  /**
   * Assigned only in the constructor; each provider is asked again for every presenter injected.
   */
  private Provider<ProfileService> eventBusProvider;

  private Provider<MediaLoader> conversationLoaderProvider;

  private Provider<MessageManager> userProvider;

  private Provider<MessageState> baseProvider;

  private Provider<MusicPlayer> listenerProvider;

  private Provider<String> channelIdProvider;

  private Provider<Context> contextProvider;

  private Provider<PrivateConversationManager> callbackProvider;

  private Provider<GroupService> sessionProvider;

  private Provider<BotService> busProvider;

  private Provider<MessageFactory> cacheProvider;

  private Provider<ChannelService> repositoryProvider;

  private Provider<MessageQuery> storeProvider;

  /**
   * Takes the providers in the factory's order; it stores them and calls none yet.
   */
  public ChannelMessagesPresenterMembersInjector(
      Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> conversationLoaderProvider,
      Provider<MessageManager> userProvider,
      Provider<MessageState> baseProvider,
      Provider<MusicPlayer> listenerProvider,
      Provider<String> channelIdProvider,
      Provider<Context> contextProvider,
      Provider<PrivateConversationManager> callbackProvider,
      Provider<GroupService> sessionProvider,
      Provider<BotService> busProvider,
      Provider<MessageFactory> cacheProvider,
      Provider<ChannelService> repositoryProvider,
      Provider<MessageQuery> storeProvider) {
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

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a ChannelMessagesPresenter fails here with a ClassCastException
    // before any member is set.
    injectPresenter((ChannelMessagesPresenter) instance);
  }

  /**
   * Calling it again on the same presenter replaces every member with new values from the
   * providers.
   */
  public void injectPresenter(ChannelMessagesPresenter instance) {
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
    setChannelRepository(instance, repositoryProvider.get());
    setMessageStore(instance, storeProvider.get());
  }

  /**
   * Plain field write with no checks, so whatever is passed, null included, is stored as given.
   */
  public static void setChannelRepository(ChannelMessagesPresenter instance,
      ChannelService channelRepository) {
    instance.channelRepository = channelRepository;
  }

  /**
   * Same as setChannelRepository, for the store the presenter reads latest and recent messages
   * from.
   */
  public static void setMessageStore(ChannelMessagesPresenter instance, MessageQuery messageStore) {
    instance.messageStore = messageStore;
  }
}
