/*
 * Creates NearbyResponseViewModel instances for injection. provide builds one with the empty
 * constructor, then sets the session and image loader through ConversationViewModelInjector. Each
 * provide call resolves both providers once and returns a new view model, and get simply
 * delegates.
 */
package garteto.nearby;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class NearbyResponseViewModel_Factory implements Factory {
  private final Provider<ProfileService> dataProvider;

  private final Provider<MediaLoader> loaderProvider;

  public NearbyResponseViewModel_Factory(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider) {
    this.dataProvider = dataProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The conversation request itself is not injected; the fragment sets it later.
   */
  public NearbyResponseViewModel provide() {
    NearbyResponseViewModel instance = newViewModel();
    ConversationViewModelInjector.injectSession(instance, dataProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    return instance;
  }

  public static NearbyResponseViewModel_Factory create(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider) {
    return new NearbyResponseViewModel_Factory(dataProvider, loaderProvider);
  }

  /**
   * Construction only: the two injected members stay unset until provide fills them.
   */
  public static NearbyResponseViewModel newViewModel() {
    return new NearbyResponseViewModel();
  }
}
