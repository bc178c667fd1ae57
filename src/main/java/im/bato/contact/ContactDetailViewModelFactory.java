/*
 * Dependency-injection factory for ContactDetailViewModel. Each get() reads the three providers
 * once and passes the values to createDetailViewModel. That method builds the view model with its
 * no-argument constructor, then sets the session and image loader through
 * ConversationViewModelInjector and the repository through
 * ContactDetailViewModelMembersInjector.setRepository. Every call returns a new view model.
 */
package im.bato.contact;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class ContactDetailViewModelFactory implements Factory<ContactDetailViewModel> {
  private final Provider<ProfileService> eventBusProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<ContactManager> repositoryProvider;

  public ContactDetailViewModelFactory(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> loaderProvider, Provider<ContactManager> repositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactDetailViewModel get() {
    return createDetailViewModel(eventBusProvider.get(), loaderProvider.get(), repositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is read from them until get().
   */
  public static ContactDetailViewModelFactory newInstance(Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> loaderProvider, Provider<ContactManager> repositoryProvider) {
    return new ContactDetailViewModelFactory(eventBusProvider, loaderProvider, repositoryProvider);
  }

  public static ContactDetailViewModel newDetailViewModel() {
    return new ContactDetailViewModel();
  }

  public static ContactDetailViewModel createDetailViewModel(ProfileService eventBus,
      MediaLoader loader, ContactManager repository) {
    // The fields are set on the constructed object afterwards, so the view model's constructor
    // must not use them.
    ContactDetailViewModel instance = newDetailViewModel();
    ConversationViewModelInjector.injectSession(instance, eventBus);
    ConversationViewModelInjector.injectImageLoader(instance, loader);
    ContactDetailViewModelMembersInjector.setRepository(instance, repository);
    return instance;
  }
}
