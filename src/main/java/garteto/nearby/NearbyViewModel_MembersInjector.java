/*
 * Fills the injected members of a NearbyViewModel that already exists. The session and image
 * loader go in through ConversationViewModelInjector. The database and interactor are set by
 * direct field writes, which the package-private fields in the same package allow. The static
 * setDatabase and setInteractor let NearbyViewModel_Factory do the same without an injector
 * instance.
 */
package garteto.nearby;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class NearbyViewModel_MembersInjector implements MembersInjector<NearbyViewModel> {
  private Provider<ProfileService> dataProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<AppDatabase2> databaseProvider;

  private Provider<NearbyInteractor> interactorProvider;

  public NearbyViewModel_MembersInjector(Provider<ProfileService> dataProvider,
      Provider<MediaLoader> loaderProvider, Provider<AppDatabase2> databaseProvider,
      Provider<NearbyInteractor> interactorProvider) {
    this.dataProvider = dataProvider;
    this.loaderProvider = loaderProvider;
    this.databaseProvider = databaseProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each call resolves every provider again and overwrites all four members.
   */
  @Override
  public void injectMembers(NearbyViewModel instance) {
    ConversationViewModelInjector.injectSession(instance, dataProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    instance.database = databaseProvider.get();
    instance.nearbyInteractor = interactorProvider.get();
  }

  /**
   * Used by NearbyViewModel_Factory.provide, together with setInteractor below.
   */
  public static void setDatabase(NearbyViewModel instance, AppDatabase2 database) {
    instance.database = database;
  }

  public static void setInteractor(NearbyViewModel instance,
      NearbyInteractor interactor) {
    instance.nearbyInteractor = interactor;
  }
}
