/*
 * Fills the members of an already built MediaManager from three providers: the session and image
 * loader through the shared view-model injector, then the repository field by direct assignment.
 */
package im.bato.media;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.manager.MessageManager;
import garteto.profile.ProfileService;

public final class MediaManagerMembersInjector implements MembersInjector<MediaManager> {
  private Provider<ProfileService> sourceProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<MessageManager> repositoryProvider;

  public MediaManagerMembersInjector(
      Provider<ProfileService> sourceProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<MessageManager> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(MediaManager instance) {
    injectFields(instance);
  }

  /**
   * Runs the same three steps in the same order as the factory's get(), and fetches each provider
   * once per call.
   */
  public void injectFields(MediaManager instance) {
   ConversationViewModelInjector.injectSession(instance, sourceProvider.get());
   ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
   setRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so the factory can reuse it without an injector instance; the value, null included, is
   * stored as given.
   */
  public static void setRepository(MediaManager instance, MessageManager repository) {
    instance.repository = repository;
  }
}
