/*
 * Injects an already constructed ContactDetailViewModel: the session and image loader go through
 * ConversationViewModelInjector and the repository through the static setRepository, which
 * ContactDetailViewModelFactory also calls. Each injection reads all three providers again.
 */
package im.bato.contact;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class ContactDetailViewModelMembersInjector implements MembersInjector<ContactDetailViewModel> {
  private Provider<ProfileService> eventBusProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<ContactManager> repositoryProvider;

  public ContactDetailViewModelMembersInjector(
      Provider<ProfileService> eventBusProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<ContactManager> repositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ContactDetailViewModel instance) {
    injectDetailViewModel(instance);
  }

  public void injectDetailViewModel(ContactDetailViewModel instance) {
    ConversationViewModelInjector.injectSession(instance, eventBusProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    setRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so ContactDetailViewModel.repository must stay visible within this
   * package.
   */
  public static void setRepository(ContactDetailViewModel instance, ContactManager repository) {
    instance.repository = repository;
  }
}
