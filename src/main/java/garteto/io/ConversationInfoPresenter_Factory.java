/*
 * Dagger factory that builds a ConversationInfoPresenter and fills its dependencies by hand. Each
 * get() calls newInstance, then feeds one value from each of the twelve providers into the static
 * injector helpers, ending with this package's own MessageStore field. The calls repeat
 * ConversationInfoPresenter_MembersInjector.injectFields in the same order, so adding or changing
 * a dependency means editing both. The constructor's parameter order is the one callers of create
 * must follow.
 */
package garteto.io;

import android.content.Context;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.bot2.BotService;
import garteto.format.MusicPlayer;
import garteto.groupmember.GroupService;
import garteto.messages.ConversationViewModelMembersInjector;
import garteto.messages.MessageState;
import garteto.manager.MessageManager;
import garteto.profile.ProfileService;
import garteto.data2.MessageFactory;
import garteto.data2.MessageStore;
import garteto.typing.PrivateConversationManager;

/**
 * Implements the raw dagger.internal.Factory type, so no generic type ties get() to the presenter
 * class.
 */
public final class ConversationInfoPresenter_Factory implements dagger.internal.Factory {
   private final Provider<BotService> botServiceProvider;
   private final Provider<Context> contextProvider;
   private final Provider<GroupService> groupServiceProvider;
   private final Provider<MediaLoader> mediaLoaderProvider;
   private final Provider<MessageFactory> messageFactoryProvider;
   private final Provider<MessageManager> messageManagerProvider;
   private final Provider<MessageStore> messageStoreProvider;
   private final Provider<MessageState> messageStateProvider;
   private final Provider<MusicPlayer> musicPlayerProvider;
   private final Provider<ProfileService> profileServiceProvider;
   private final Provider<PrivateConversationManager> privateConversationManagerProvider;
   private final Provider<String> stringProvider;

   /**
    * Only stores the providers; none is queried until get() runs, so a provider failure surfaces
    * at presenter creation.
    */
   public ConversationInfoPresenter_Factory(
           Provider<ProfileService> profileServiceProvider,
           Provider<MediaLoader> mediaLoaderProvider,
           Provider<MessageManager> messageManagerProvider,
           Provider<MessageState> messageStateProvider,
           Provider<MusicPlayer> musicPlayerProvider,
           Provider<String> stringProvider,
           Provider<Context> contextProvider,
           Provider<PrivateConversationManager> privateConversationManagerProvider,
           Provider<GroupService> groupServiceProvider,
           Provider<BotService> botServiceProvider,
           Provider<MessageFactory> messageFactoryProvider,
           Provider<MessageStore> messageStoreProvider
   ) {
      this.profileServiceProvider = profileServiceProvider;
      this.mediaLoaderProvider = mediaLoaderProvider;
      this.messageManagerProvider = messageManagerProvider;
      this.messageStateProvider = messageStateProvider;
      this.musicPlayerProvider = musicPlayerProvider;
      this.stringProvider = stringProvider;
      this.contextProvider = contextProvider;
      this.privateConversationManagerProvider = privateConversationManagerProvider;
      this.groupServiceProvider = groupServiceProvider;
      this.botServiceProvider = botServiceProvider;
      this.messageFactoryProvider = messageFactoryProvider;
      this.messageStoreProvider = messageStoreProvider;
   }

   /**
    * Only forwards to the constructor, keeping the same parameter order.
    */
   public static ConversationInfoPresenter_Factory create(
           Provider<ProfileService> profileServiceProvider,
           Provider<MediaLoader> mediaLoaderProvider,
           Provider<MessageManager> messageManagerProvider,
           Provider<MessageState> messageStateProvider,
           Provider<MusicPlayer> musicPlayerProvider,
           Provider<String> stringProvider,
           Provider<Context> contextProvider,
           Provider<PrivateConversationManager> privateConversationManagerProvider,
           Provider<GroupService> groupServiceProvider,
           Provider<BotService> botServiceProvider,
           Provider<MessageFactory> messageFactoryProvider,
           Provider<MessageStore> messageStoreProvider
   ) {
      return new ConversationInfoPresenter_Factory(
              profileServiceProvider,
              mediaLoaderProvider,
              messageManagerProvider,
              messageStateProvider,
              musicPlayerProvider,
              stringProvider,
              contextProvider,
              privateConversationManagerProvider,
              groupServiceProvider,
              botServiceProvider,
              messageFactoryProvider,
              messageStoreProvider
      );
   }

   @Override
   public Object get() {
      // Callers receive an Object, which is a new ConversationInfoPresenter on every call.
      return createPresenter();
   }
   
   public ConversationInfoPresenter createPresenter() {
      // The constructor sets nothing, so every injected field below stays null until its helper
      // runs.
      ConversationInfoPresenter presenter = newInstance();
      // Superclass fields come first (session and image loader, then the base view model
      // repositories), followed by the conversation view model ones.
      ConversationViewModelInjector.injectSession(presenter, this.profileServiceProvider.get());
      ConversationViewModelInjector.injectImageLoader(presenter, this.mediaLoaderProvider.get());
      BaseViewModelMembersInjector.injectImageRepository(presenter, this.messageManagerProvider.get());
      BaseViewModelMembersInjector.injectConnectionRepository(presenter, this.messageStateProvider.get());
      // Each provider is queried once per presenter, so a provider that returns new objects gives
      // each presenter its own instance.
      BaseViewModelMembersInjector.injectConversationRepository(presenter, this.musicPlayerProvider.get());
      ConversationViewModelMembersInjector.injectAppPackageName(presenter, this.stringProvider.get());
      ConversationViewModelMembersInjector.injectContext(presenter, this.contextProvider.get());
      ConversationViewModelMembersInjector.injectChatRepository(presenter, this.privateConversationManagerProvider.get());
      ConversationViewModelMembersInjector.injectRequestManager(presenter, this.groupServiceProvider.get());
      ConversationViewModelMembersInjector.injectFormRepository(presenter, this.botServiceProvider.get());
      ConversationViewModelMembersInjector.injectFileMessageSender(presenter, this.messageFactoryProvider.get());
      // The subclass's own repository is set last, through the members injector's static helper,
      // which writes the protected field directly.
      ConversationInfoPresenter_MembersInjector.injectRepository(presenter, this.messageStoreProvider.get());
      return presenter;
   }

   public static ConversationInfoPresenter newInstance() {
      // Uses the @Inject no-argument constructor and leaves all dependencies unset.
      return new ConversationInfoPresenter();
   }
}
