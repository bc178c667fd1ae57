/*
 * Injects the dependencies of an already constructed ProfileService, from the same seven providers
 * and in the same order as ProfileServiceFactory. injectMembers only forwards to
 * injectDependencies. The static setUploader is also called by the factory, so both paths assign
 * uploader the same way.
 */
package garteto.profile;

import dagger.MembersInjector;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class ProfileServiceMembersInjector implements MembersInjector<ProfileService> {
  /**
   * The fields are not final, though only the constructor assigns them in this class.
   */
  private Provider<BatoConnector> appProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<AvatarDao> avatarDaoProvider;

  private Provider<FileStorage> preferenceStoreProvider;

  private Provider<MessageStore> networkClientProvider;

  private Provider<AppDatabase2> databaseProvider;

  private Provider<MediaLoader> uploaderProvider;

  public ProfileServiceMembersInjector(
      Provider<BatoConnector> appProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<AvatarDao> avatarDaoProvider,
      Provider<FileStorage> preferenceStoreProvider,
      Provider<MessageStore> networkClientProvider,
      Provider<AppDatabase2> databaseProvider,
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
  public void injectMembers(ProfileService instance) {
    injectDependencies(instance);
  }

  /**
   * Calls get() once on each provider, so the instance receives fresh values whenever the
   * providers hand out new objects.
   */
  public void injectDependencies(ProfileService profileService) {
    LoginPresenter_MembersInjector.injectClient(profileService, appProvider.get());
    LoginPresenter_MembersInjector.injectSettings(profileService, profileDaoProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(profileService, avatarDaoProvider.get());
    LoginPresenter_MembersInjector.injectStorage(profileService, preferenceStoreProvider.get());
    LoginPresenter_MembersInjector.injectRepository(profileService, networkClientProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(profileService, databaseProvider.get());
    setUploader(profileService, uploaderProvider.get());
  }

  /**
   * Direct assignment is possible because ProfileService.uploader is package-private and both
   * classes share the package.
   */
  public static void setUploader(ProfileService instance, MediaLoader uploader) {
    instance.uploader = uploader;
  }
}
