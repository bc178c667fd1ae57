/*
 * Fills the dependencies of a ConversationListViewModel that already exists, taking the same four
 * steps as ContactListFactory.newInstance(). Its static setters write the view model's repository
 * and channelRepository fields directly, and the factory calls them too.
 */
package garteto.typing;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.groupmember.GroupService;
import garteto.profile.ProfileService;

public final class ContactListMembersInjector implements MembersInjector {
  private Provider<ProfileService> profileProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<PrivateConversationManager> conversationProvider;

  private Provider<GroupService> settingsProvider;

  public ContactListMembersInjector(
      Provider<ProfileService> profileProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<PrivateConversationManager> conversationProvider,
      Provider<GroupService> settingsProvider) {
    this.profileProvider = profileProvider;
    this.loaderProvider = loaderProvider;
    this.conversationProvider = conversationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not a ConversationListViewModel.
    injectFields((ConversationListViewModel) instance);
  }

  /**
   * Every provider is asked again on each call, so injecting twice can replace the dependencies
   * with new objects where the providers do not share them.
   */
  public void injectFields(ConversationListViewModel instance) {
    ConversationViewModelInjector.injectSession(instance, profileProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    setConversation(instance, conversationProvider.get());
    setSettings(instance, settingsProvider.get());
  }

  public static void setConversation(ConversationListViewModel instance,
      PrivateConversationManager conversation) {
    instance.repository = conversation;
  }

  public static void setSettings(ConversationListViewModel instance, GroupService settings) {
    instance.channelRepository = settings;
  }
}
