/*
 * Injects dependencies into a NearbyInteractor that already exists. injectMembers resolves each of
 * its seven providers once and writes the base-class members through the base injector. It then
 * assigns the cache field directly, which works because the field is package-private and this
 * class is in the same package. setRepository offers the same cache assignment on its own, for the
 * factory.
 */
package garteto.nearby;

import dagger.MembersInjector;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.data2.MessageStore;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.filestorage.FileStorage;

public final class NearbyInteractor_MembersInjector implements MembersInjector<NearbyInteractor> {
  /**
   * These providers are not final, but only the constructor assigns them.
   */
  private Provider<BatoConnector> appMembers;

  private Provider<ProfileDao> profileMembers;

  private Provider<AvatarDao> settingsMembers;

  private Provider<FileStorage> photoMembers;

  private Provider<MessageStore> dateMembers;

  private Provider<AppDatabase2> databaseMembers;

  private Provider<NearbyNotificationCache> repositoryMembers;

  public NearbyInteractor_MembersInjector(Provider<BatoConnector> appMembers,
      Provider<ProfileDao> profileMembers, Provider<AvatarDao> settingsMembers,
      Provider<FileStorage> photoMembers, Provider<MessageStore> dateMembers,
      Provider<AppDatabase2> databaseMembers,
      Provider<NearbyNotificationCache> repositoryMembers) {
    this.appMembers = appMembers;
    this.profileMembers = profileMembers;
    this.settingsMembers = settingsMembers;
    this.photoMembers = photoMembers;
    this.dateMembers = dateMembers;
    this.databaseMembers = databaseMembers;
    this.repositoryMembers = repositoryMembers;
  }

  @Override
  public void injectMembers(NearbyInteractor instance) {
    LoginPresenter_MembersInjector.injectClient(instance, appMembers.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileMembers.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, settingsMembers.get());
    LoginPresenter_MembersInjector.injectStorage(instance, photoMembers.get());
    LoginPresenter_MembersInjector.injectRepository(instance, dateMembers.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseMembers.get());
    // A direct field write, equivalent to setRepository below.
    instance.nearbyRepository = repositoryMembers.get();
  }

  /**
   * Static hook that NearbyInteractor_Factory.provide uses to set the cache without holding an
   * injector instance.
   */
  public static void setRepository(NearbyInteractor instance,
      NearbyNotificationCache repository) {
    instance.nearbyRepository = repository;
  }
}
