/*
 * Dagger members injector for ConversationInfoPresenter. It holds twelve providers and, on
 * injectMembers, sets every injectable field of an existing presenter: superclass fields first,
 * this class's MessageStore last. ConversationInfoPresenter_Factory also uses the static
 * injectRepository helper and repeats the same sequence for the presenters it creates.
 */
package garteto.io;

import android.content.Context;

import dagger.MembersInjector;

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

public final class ConversationInfoPresenter_MembersInjector implements MembersInjector {
   /**
    * The fields are not final, but only the constructor assigns them.
    */
   private Provider<BotService> botServiceProvider;
   private Provider<Context> contextProvider;
   private Provider<GroupService> groupServiceProvider;
   private Provider<MediaLoader> mediaLoaderProvider;
   private Provider<MessageFactory> messageFactoryProvider;
   private Provider<MessageManager> messageManagerProvider;
   private Provider<MessageStore> messageStoreProvider;
   private Provider<MessageState> messageStateProvider;
   private Provider<MusicPlayer> musicPlayerProvider;
   private Provider<ProfileService> profileServiceProvider;
   private Provider<PrivateConversationManager> privateConversationManagerProvider;
   private Provider<String> stringProvider;

   /**
    * Parameters follow the field declaration order, unlike the factory's constructor, so callers
    * must match this order.
    */
   public ConversationInfoPresenter_MembersInjector(
         Provider<BotService> botServiceProvider,
         Provider<Context> contextProvider,
         Provider<GroupService> groupServiceProvider,
         Provider<MediaLoader> mediaLoaderProvider,
         Provider<MessageFactory> messageFactoryProvider,
         Provider<MessageManager> messageManagerProvider,
         Provider<MessageStore> messageStoreProvider,
         Provider<MessageState> messageStateProvider,
         Provider<MusicPlayer> musicPlayerProvider,
         Provider<ProfileService> profileServiceProvider,
         Provider<PrivateConversationManager> privateConversationManagerProvider,
         Provider<String> stringProvider) {
      this.botServiceProvider = botServiceProvider;
      this.contextProvider = contextProvider;
      this.groupServiceProvider = groupServiceProvider;
      this.mediaLoaderProvider = mediaLoaderProvider;
      this.messageFactoryProvider = messageFactoryProvider;
      this.messageManagerProvider = messageManagerProvider;
      this.messageStoreProvider = messageStoreProvider;
      this.messageStateProvider = messageStateProvider;
      this.musicPlayerProvider = musicPlayerProvider;
      this.profileServiceProvider = profileServiceProvider;
      this.privateConversationManagerProvider = privateConversationManagerProvider;
      this.stringProvider = stringProvider;
   }

   @Override
   public void injectMembers(Object instance) {
      // Receives a raw Object; any instance that is not a ConversationInfoPresenter throws
      // ClassCastException here.
      this.injectFields((ConversationInfoPresenter)instance);
   }

   /**
    * Each call asks its provider for a value at injection time, so injecting the same presenter
    * twice replaces every field with fresh provider results.
    */
   public void injectFields(ConversationInfoPresenter presenter) {
      // The order matches ConversationInfoPresenter_Factory.createPresenter; keep both in step
      // when adding a dependency.
      ConversationViewModelInjector.injectSession(presenter, this.profileServiceProvider.get());
      ConversationViewModelInjector.injectImageLoader(presenter, this.mediaLoaderProvider.get());
      BaseViewModelMembersInjector.injectImageRepository(presenter, this.messageManagerProvider.get());
      BaseViewModelMembersInjector.injectConnectionRepository(presenter, this.messageStateProvider.get());
      BaseViewModelMembersInjector.injectConversationRepository(presenter, this.musicPlayerProvider.get());
      ConversationViewModelMembersInjector.injectAppPackageName(presenter, this.stringProvider.get());
      ConversationViewModelMembersInjector.injectContext(presenter, this.contextProvider.get());
      ConversationViewModelMembersInjector.injectChatRepository(presenter, this.privateConversationManagerProvider.get());
      ConversationViewModelMembersInjector.injectRequestManager(presenter, this.groupServiceProvider.get());
      ConversationViewModelMembersInjector.injectFormRepository(presenter, this.botServiceProvider.get());
      ConversationViewModelMembersInjector.injectFileMessageSender(presenter, this.messageFactoryProvider.get());
      // The repository comes last, after all inherited dependencies are in place.
      injectRepository(presenter, this.messageStoreProvider.get());
   }

   /**
    * Writes the protected field directly, which works because this class shares the garteto.io
    * package with the presenter. A null repository is stored as is.
    */
   public static void injectRepository(ConversationInfoPresenter presenter, MessageStore repository) {
      presenter.repository = repository;
   }
}
