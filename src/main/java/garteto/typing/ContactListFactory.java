/*
 * Builds a new ConversationListViewModel on every request and fills its four dependencies from the
 * providers passed at construction. Both get() and newInstance() take the same path.
 * createContactList() makes the bare object, ConversationViewModelInjector sets the session and
 * image loader, and the static setters of ContactListMembersInjector set the repository and
 * channelRepository fields.
 */
package garteto.typing;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.groupmember.GroupService;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class ContactListFactory implements Factory {
  private final Provider<ProfileService> profileProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<PrivateConversationManager> conversationProvider;

  private final Provider<GroupService> settingsProvider;

  @Override
  public Object get() {
    // Nothing is cached, so each call returns a new object, and the providers decide whether its
    // dependencies are shared.
    return newInstance();
  }

  public ContactListFactory(Provider<ProfileService> profileProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<PrivateConversationManager> conversationProvider,
      Provider<GroupService> settingsProvider) {
    this.profileProvider = profileProvider;
    this.loaderProvider = loaderProvider;
    this.conversationProvider = conversationProvider;
    this.settingsProvider = settingsProvider;
  }

  public ConversationListViewModel newInstance() {
    ConversationListViewModel instance = createContactList();
    ConversationViewModelInjector.injectSession(instance, profileProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    // Reusing the members injector's setters keeps these field writes in one place for both
    // construction paths.
    ContactListMembersInjector.setConversation(instance, conversationProvider.get());
    ContactListMembersInjector.setSettings(instance, settingsProvider.get());
    return instance;
  }

  public static ContactListFactory create(Provider<ProfileService> profileProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<PrivateConversationManager> conversationProvider,
      Provider<GroupService> settingsProvider) {
    return new ContactListFactory(profileProvider, loaderProvider, conversationProvider, settingsProvider);
  }

  /**
   * Bare construction with no dependencies set; a caller using it directly must inject all four
   * fields itself.
   */
  public static ConversationListViewModel createContactList() {
    return new ConversationListViewModel();
  }
}
