/*
 * Builds a ServiceListViewModel on each get call. It creates a new instance from the no-argument
 * constructor, which already wires its switchMap, then sets the inherited session and image
 * loader. The view model declares no injected members of its own, so nothing else is set.
 */
package garteto.bot2;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import garteto.profile.ProfileService;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceListViewModelFactory implements Factory {
  private final Provider<ProfileService> userRepositoryProvider;

  private final Provider<MediaLoader> conversationLoaderProvider;

  @Override
  public Object get() {
    return createViewModel();
  }

  public ServiceListViewModelFactory(
      Provider<ProfileService> userRepositoryProvider,
      Provider<MediaLoader> conversationLoaderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.conversationLoaderProvider = conversationLoaderProvider;
  }

  /**
   * The session must be injected before the first refresh, because loadServices calls
   * session.observeProfiles().
   */
  public ServiceListViewModel createViewModel() {
    ServiceListViewModel instance = newViewModel();
    ConversationViewModelInjector.injectSession(instance, userRepositoryProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
    return instance;
  }

  public static ServiceListViewModelFactory create(
      Provider<ProfileService> userRepositoryProvider,
      Provider<MediaLoader> conversationLoaderProvider) {
    return new ServiceListViewModelFactory(userRepositoryProvider, conversationLoaderProvider);
  }

  /**
   * Returns an uninjected instance whose session is not yet set.
   */
  public static ServiceListViewModel newViewModel() {
    return new ServiceListViewModel();
  }
}
