/*
 * Injects the seven dependencies of an existing PrivateConversationManager, one provider per
 * field, in the same steps and order as PrivateConversationManagerFactory.createInstance(). The
 * inherited fields go through LoginPresenter_MembersInjector, and the class's own profileDao goes
 * through the static setProfileDao(), which the factory also calls.
 */
package garteto.typing;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;

public final class PrivateConversationManagerMembersInjector implements MembersInjector {
  private Provider<BatoConnector> applicationProvider;

  private Provider<ProfileDao> profileProvider;

  private Provider<AvatarDao> chatProvider;

  private Provider<FileStorage> mediaProvider;

  private Provider<MessageStore> linkProvider;

  private Provider<AppDatabase2> databaseProvider;

  private Provider<ProfileListDao> profileDaoProvider;

  public PrivateConversationManagerMembersInjector(
      Provider<BatoConnector> applicationProvider,
      Provider<ProfileDao> profileProvider,
      Provider<AvatarDao> chatProvider,
      Provider<FileStorage> mediaProvider,
      Provider<MessageStore> linkProvider,
      Provider<AppDatabase2> databaseProvider,
      Provider<ProfileListDao> profileDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
    this.chatProvider = chatProvider;
    this.mediaProvider = mediaProvider;
    this.linkProvider = linkProvider;
    this.databaseProvider = databaseProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a PrivateConversationManager makes the cast throw ClassCastException.
    injectFields((PrivateConversationManager) instance);
  }

  /**
   * Every provider is asked again on each call, so repeated injection can swap in new objects
   * where the providers do not share them.
   */
  public void injectFields(PrivateConversationManager instance) {
    LoginPresenter_MembersInjector.injectClient(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, chatProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, mediaProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, linkProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
    setProfileDao(instance, profileDaoProvider.get());
  }

  public static void setProfileDao(PrivateConversationManager instance, ProfileListDao profileDao) {
    // Written directly because profileDao is a package-private field, which means this setter must
    // stay in the manager's package.
    instance.profileDao = profileDao;
  }
}
