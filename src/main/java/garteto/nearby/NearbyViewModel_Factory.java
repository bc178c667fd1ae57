/*
 * Creates NearbyViewModel instances for injection. provide runs the empty constructor, which
 * already links requestedFlag to conversationRequests. It then injects the session and image
 * loader through ConversationViewModelInjector, and the database and interactor through the static
 * setters of NearbyViewModel_MembersInjector. Each call resolves all four providers once and
 * returns a new view model, and get delegates to provide.
 */
package garteto.nearby;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class NearbyViewModel_Factory implements Factory {
  private final Provider<ProfileService> dataProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<AppDatabase2> databaseProvider;

  private final Provider<NearbyInteractor> interactorProvider;

  public NearbyViewModel_Factory(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider, Provider<AppDatabase2> databaseProvider,
      Provider<NearbyInteractor> interactorProvider) {
    this.dataProvider = dataProvider;
    this.loaderProvider = loaderProvider;
    this.databaseProvider = databaseProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public NearbyViewModel provide() {
    NearbyViewModel instance = newInstance();
    ConversationViewModelInjector.injectSession(instance, dataProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    // The interactor must be set before triggerLoad or updateState runs, and the database before
    // loadLocation or saveLocation.
    NearbyViewModel_MembersInjector.setDatabase(instance, databaseProvider.get());
    NearbyViewModel_MembersInjector.setInteractor(instance, interactorProvider.get());
    return instance;
  }

  public static NearbyViewModel_Factory create(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider, Provider<AppDatabase2> databaseProvider,
      Provider<NearbyInteractor> interactorProvider) {
    return new NearbyViewModel_Factory(dataProvider, loaderProvider, databaseProvider, interactorProvider);
  }

  /**
   * Construction only; no members are injected.
   */
  public static NearbyViewModel newInstance() {
    return new NearbyViewModel();
  }
}
