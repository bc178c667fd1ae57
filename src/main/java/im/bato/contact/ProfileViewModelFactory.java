package im.bato.contact;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

/**
 * Dependency-injection factory for ProfileViewModel. Each get() reads the three providers once and
 * builds a new view model through createProfileViewModel. That method constructs the view model
 * with no arguments, then sets the session and image loader through ConversationViewModelInjector
 * and the repository through ProfileViewModelMembersInjector.setRepository. Because the
 * constructor has already added the title source, the injected session must be set before
 * profileData gets an observer.
 */
public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final Provider<ProfileService> eventBusProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<ContactManager> repositoryProvider;

  public ProfileViewModelFactory(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> loaderProvider, Provider<ContactManager> repositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    return createProfileViewModel(eventBusProvider.get(), loaderProvider.get(), repositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is read from them until get().
   */
  public static ProfileViewModelFactory newInstance(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> loaderProvider, Provider<ContactManager> repositoryProvider) {
    return new ProfileViewModelFactory(eventBusProvider, loaderProvider, repositoryProvider);
  }

  public static ProfileViewModel newProfileViewModel() {
    return new ProfileViewModel();
  }

  public static ProfileViewModel createProfileViewModel(ProfileService eventBus,
      MediaLoader loader, ContactManager repository) {
    ProfileViewModel instance = newProfileViewModel();
    ConversationViewModelInjector.injectSession(instance, eventBus);
    ConversationViewModelInjector.injectImageLoader(instance, loader);
    ProfileViewModelMembersInjector.setRepository(instance, repository);
    return instance;
  }
}
