/*
 * Creates MediaManager instances for dagger. get() builds a bare instance, then sets the inherited
 * session and image loader and the repository field from three providers.
 */
package im.bato.media;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.manager.MessageManager;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class MediaManagerFactory implements Factory<MediaManager> {
  private final Provider<ProfileService> sourceProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<MessageManager> repositoryProvider;

  public MediaManagerFactory(Provider<ProfileService> sourceProvider,
                            Provider<MediaLoader> loaderProvider,
                            Provider<MessageManager> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MediaManager get() {
    // Every call returns a new instance and calls get() once on each provider, so whether
    // dependencies are shared is decided by the providers themselves.
    MediaManager instance = newMediaManager();
   ConversationViewModelInjector.injectSession(instance, sourceProvider.get());
   ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
   // The repository is set through the members injector's static setter, which writes the
   // protected field from within the same package.
   MediaManagerMembersInjector.setRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MediaManagerFactory create(Provider<ProfileService> sourceProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<MessageManager> repositoryProvider) {
    return new MediaManagerFactory(sourceProvider, loaderProvider, repositoryProvider);
  }

  public static MediaManager newMediaManager() {
    return new MediaManager();
  }
}
