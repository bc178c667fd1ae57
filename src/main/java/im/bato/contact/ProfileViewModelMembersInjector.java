package im.bato.contact;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

/**
 * Injects an already constructed ProfileViewModel: the session and image loader go through
 * ConversationViewModelInjector and the repository through the static setRepository, which
 * ProfileViewModelFactory also calls. Every injection reads all three providers again.
 */
public final class ProfileViewModelMembersInjector implements MembersInjector<ProfileViewModel> {
  private Provider<ProfileService> eventBusProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<ContactManager> repositoryProvider;

  public ProfileViewModelMembersInjector(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> loaderProvider, Provider<ContactManager> repositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    injectProfileViewModel(instance);
  }

  public void injectProfileViewModel(ProfileViewModel instance) {
    ConversationViewModelInjector.injectSession(instance, eventBusProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    setRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so ProfileViewModel.repository must stay visible within this
   * package.
   */
  public static void setRepository(ProfileViewModel instance, ContactManager repository) {
    instance.repository = repository;
  }
}
