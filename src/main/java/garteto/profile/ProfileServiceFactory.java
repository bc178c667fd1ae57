/*
 * Builds a ProfileService for Dagger. get() constructs it through newInstance and then fills its
 * inherited fields through LoginPresenter_MembersInjector and its uploader through
 * ProfileServiceMembersInjector.setUploader. Each get() pulls one value from every provider, in a
 * fixed order, and returns a new instance.
 */
package garteto.profile;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class ProfileServiceFactory implements dagger.internal.Factory {

  /**
   * Each provider is stored unresolved; its get() is called only when a ProfileService is built.
   */
  private final Provider<BatoConnector> appProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<AvatarDao> avatarDaoProvider;

  /**
   * Supplies FileStorage despite its name.
   */
  private final Provider<FileStorage> preferenceStoreProvider;

  /**
   * Supplies MessageStore despite its name.
   */
  private final Provider<MessageStore> networkClientProvider;

  private final Provider<AppDatabase2> databaseProvider;

  private final Provider<MediaLoader> uploaderProvider;

  public ProfileServiceFactory(Provider<BatoConnector> appProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AvatarDao> avatarDaoProvider,
      Provider<FileStorage> preferenceStoreProvider,
      Provider<MessageStore> networkClientProvider, Provider<AppDatabase2> databaseProvider,
      Provider<MediaLoader> uploaderProvider) {
    this.appProvider = appProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.avatarDaoProvider = avatarDaoProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.networkClientProvider = networkClientProvider;
    this.databaseProvider = databaseProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public ProfileService get() {
    ProfileService instance = newInstance();
    // Provider names differ from their targets: preferenceStoreProvider supplies FileStorage to
    // injectStorage, and networkClientProvider supplies MessageStore to injectRepository.
    LoginPresenter_MembersInjector.injectClient(instance, appProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileDaoProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, avatarDaoProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, preferenceStoreProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, networkClientProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
    // Sets the one field that ProfileService declares itself, after the base-class fields.
    ProfileServiceMembersInjector.setUploader(instance, uploaderProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the seven providers; nothing is resolved until get().
   */
  public static ProfileServiceFactory create(Provider<BatoConnector> appProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AvatarDao> avatarDaoProvider,
      Provider<FileStorage> preferenceStoreProvider,
      Provider<MessageStore> networkClientProvider, Provider<AppDatabase2> databaseProvider,
      Provider<MediaLoader> uploaderProvider) {
    return new ProfileServiceFactory(appProvider, profileDaoProvider, avatarDaoProvider, preferenceStoreProvider, networkClientProvider, databaseProvider, uploaderProvider);
  }

  /**
   * Plain constructor call; the instance it returns has no fields injected yet.
   */
  public static ProfileService newInstance() {
    return new ProfileService();
  }
}
