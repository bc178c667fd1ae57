/*
 * Builds ready-to-use NearbyInteractor objects for dependency injection. Each call to provide
 * makes a new instance with the empty constructor, then fills the inherited base-class members and
 * the nearby cache from the stored providers, with one get call per provider per instance. The
 * providers are fixed at construction.
 */
package garteto.nearby;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.data2.MessageStore;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.filestorage.FileStorage;

public final class NearbyInteractor_Factory implements Factory {
  private final Provider<BatoConnector> appProvider;

  private final Provider<ProfileDao> profileProvider;

  private final Provider<AvatarDao> settingsProvider;

  private final Provider<FileStorage> photoProvider;

  private final Provider<MessageStore> dateProvider;

  private final Provider<AppDatabase2> databaseProvider;

  private final Provider<NearbyNotificationCache> repositoryProvider;

  public NearbyInteractor_Factory(Provider<BatoConnector> appProvider,
      Provider<ProfileDao> profileProvider, Provider<AvatarDao> settingsProvider,
      Provider<FileStorage> photoProvider, Provider<MessageStore> dateProvider,
      Provider<AppDatabase2> databaseProvider, Provider<NearbyNotificationCache> repositoryProvider) {
    this.appProvider = appProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.photoProvider = photoProvider;
    this.dateProvider = dateProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public NearbyInteractor provide() {
    NearbyInteractor instance = newInstance();
    // Base-class members go in first through the base injector, in the same order as
    // NearbyInteractor_MembersInjector.injectMembers, so both paths leave an instance in the same
    // state.
    LoginPresenter_MembersInjector.injectClient(instance, appProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, settingsProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, photoProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, dateProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
    // The cache is set last, so nearbyRepository stays null until this line runs.
    NearbyInteractor_MembersInjector.setRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Static creation helper that only wraps the seven providers; nothing is resolved until provide
   * runs.
   */
  public static NearbyInteractor_Factory create(Provider<BatoConnector> appProvider,
      Provider<ProfileDao> profileProvider, Provider<AvatarDao> settingsProvider,
      Provider<FileStorage> photoProvider, Provider<MessageStore> dateProvider,
      Provider<AppDatabase2> databaseProvider, Provider<NearbyNotificationCache> repositoryProvider) {
    return new NearbyInteractor_Factory(appProvider, profileProvider, settingsProvider, photoProvider, dateProvider, databaseProvider, repositoryProvider);
  }

  /**
   * Bare construction with no fields injected, so callers must inject before using the instance.
   */
  public static NearbyInteractor newInstance() {
    return new NearbyInteractor();
  }
}
