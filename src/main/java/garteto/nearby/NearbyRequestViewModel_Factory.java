/*
 * Creates NearbyRequestViewModel instances for injection. provide builds one with the empty
 * constructor and fills the session and image loader through ConversationViewModelInjector,
 * calling each provider once. get delegates to provide, so every call yields a new view model.
 */
package garteto.nearby;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class NearbyRequestViewModel_Factory implements Factory {
  private final Provider<ProfileService> dataProvider;

  private final Provider<MediaLoader> loaderProvider;

  public NearbyRequestViewModel_Factory(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider) {
    this.dataProvider = dataProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The session is injected before the image loader, the same order the other view model factories
   * in this package use.
   */
  public NearbyRequestViewModel provide() {
    NearbyRequestViewModel instance = newViewModel();
    ConversationViewModelInjector.injectSession(instance, dataProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    return instance;
  }

  public static NearbyRequestViewModel_Factory create(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider) {
    return new NearbyRequestViewModel_Factory(dataProvider, loaderProvider);
  }

  public static NearbyRequestViewModel newViewModel() {
    return new NearbyRequestViewModel();
  }
}
