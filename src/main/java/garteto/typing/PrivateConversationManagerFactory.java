/*
 * Builds a PrivateConversationManager and fills all seven of its dependencies. The six inherited
 * fields go through LoginPresenter_MembersInjector in the order client, settings, preferences,
 * storage, repository, database, and then its own profileDao goes through
 * PrivateConversationManagerMembersInjector. The provider names do not match the injected roles;
 * for example, applicationProvider supplies the BatoConnector given to injectClient. Match
 * providers by type and position. get() and createInstance() build a new object on every call.
 */
package garteto.typing;

import javax.inject.Provider;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import dagger.internal.Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;

public final class PrivateConversationManagerFactory implements Factory {
  private final Provider<BatoConnector> applicationProvider;

  private final Provider<ProfileDao> profileProvider;

  private final Provider<AvatarDao> chatProvider;

  private final Provider<FileStorage> mediaProvider;

  private final Provider<MessageStore> linkProvider;

  private final Provider<AppDatabase2> databaseProvider;

  private final Provider<ProfileListDao> profileDaoProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public PrivateConversationManagerFactory(Provider<BatoConnector> applicationProvider,
      Provider<ProfileDao> profileProvider, Provider<AvatarDao> chatProvider,
      Provider<FileStorage> mediaProvider, Provider<MessageStore> linkProvider,
      Provider<AppDatabase2> databaseProvider, Provider<ProfileListDao> profileDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
    this.chatProvider = chatProvider;
    this.mediaProvider = mediaProvider;
    this.linkProvider = linkProvider;
    this.databaseProvider = databaseProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  public PrivateConversationManager createInstance() {
    PrivateConversationManager instance = newInstance();
    // This sequence matches PrivateConversationManagerMembersInjector.injectFields(); a dependency
    // added to one must also be added to the other.
    LoginPresenter_MembersInjector.injectClient(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, chatProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, mediaProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, linkProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
    PrivateConversationManagerMembersInjector.setProfileDao(instance, profileDaoProvider.get());
    return instance;
  }

  public static PrivateConversationManagerFactory create(
      Provider<BatoConnector> applicationProvider, Provider<ProfileDao> profileProvider,
      Provider<AvatarDao> chatProvider, Provider<FileStorage> mediaProvider,
      Provider<MessageStore> linkProvider, Provider<AppDatabase2> databaseProvider,
      Provider<ProfileListDao> profileDaoProvider) {
    return new PrivateConversationManagerFactory(applicationProvider, profileProvider, chatProvider, mediaProvider, linkProvider, databaseProvider, profileDaoProvider);
  }

  /**
   * Returns an object with every inherited and own dependency unset. Its load and delete methods
   * use client, settings and profileDao, so it must be injected before use.
   */
  public static PrivateConversationManager newInstance() {
    return new PrivateConversationManager();
  }
}
