/*
 * Dagger factory for ChannelService. Each get() builds a new service and sets nine dependencies,
 * each fetched from its provider. The first six go through LoginPresenter_MembersInjector into the
 * fields the service inherits from BaseLoginPresenter. The last three go through
 * ChannelServiceMembersInjector's static setters into ChannelService's own fields.
 */
package garteto.channel;

import javax.inject.Provider;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;

public final class ChannelServiceFactory implements Factory<ChannelService> {
  private final Provider<BatoConnector> connectorProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<AvatarDao> avatarDaoProvider;

  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<MessageStore> messageStoreProvider;

  private final Provider<AppDatabase2> appDatabaseProvider;

  private final Provider<ChannelDataSource> channelDataSourceProvider;

  private final Provider<MessageQuery> messageQueryProvider;

  private final Provider<MediaLoader> mediaLoaderProvider;

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public ChannelServiceFactory(Provider<BatoConnector> connectorProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AvatarDao> avatarDaoProvider,
      Provider<FileStorage> fileStorageProvider, Provider<MessageStore> messageStoreProvider,
      Provider<AppDatabase2> appDatabaseProvider,
      Provider<ChannelDataSource> channelDataSourceProvider,
      Provider<MessageQuery> messageQueryProvider, Provider<MediaLoader> mediaLoaderProvider) {
    this.connectorProvider = connectorProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.avatarDaoProvider = avatarDaoProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.channelDataSourceProvider = channelDataSourceProvider;
    this.messageQueryProvider = messageQueryProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
  }

  @Override
  public ChannelService get() {
    return provideInstance();
  }

  /**
   * Creates a new service per call, with one get() on each provider. Note the mapping: the
   * FileStorage value goes to injectStorage, ProfileDao to injectSettings, and
   * ChannelDataSource to setRepository.
   */
  public ChannelService provideInstance() {
    ChannelService instance = newService();
    // Same nine assignments, in the same order, as ChannelServiceMembersInjector.injectService; a
    // dependency added to one must be added to the other.
    LoginPresenter_MembersInjector.injectClient(instance, connectorProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileDaoProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, avatarDaoProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, fileStorageProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, messageStoreProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, appDatabaseProvider.get());
    // These three setters write ChannelService's package-level fields channelRepository,
    // followerRepository and conversationLoader.
    ChannelServiceMembersInjector.setRepository(instance, channelDataSourceProvider.get());
    ChannelServiceMembersInjector.setFollowerRepository(instance, messageQueryProvider.get());
    ChannelServiceMembersInjector.setConversationLoader(instance, mediaLoaderProvider.get());
    return instance;
  }

  /**
   * Static entry point for building the factory; it takes the same providers as the constructor,
   * in the same order.
   */
  public static ChannelServiceFactory create(Provider<BatoConnector> connectorProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AvatarDao> avatarDaoProvider,
      Provider<FileStorage> fileStorageProvider, Provider<MessageStore> messageStoreProvider,
      Provider<AppDatabase2> appDatabaseProvider,
      Provider<ChannelDataSource> channelDataSourceProvider,
      Provider<MessageQuery> messageQueryProvider, Provider<MediaLoader> mediaLoaderProvider) {
    return new ChannelServiceFactory(connectorProvider, profileDaoProvider, avatarDaoProvider, fileStorageProvider, messageStoreProvider, appDatabaseProvider, channelDataSourceProvider, messageQueryProvider, mediaLoaderProvider);
  }

  /**
   * Returns a service whose injected fields are all unset; provideInstance is the path that fills
   * them.
   */
  public static ChannelService newService() {
    return new ChannelService();
  }
}
