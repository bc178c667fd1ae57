/*
 * Injects the dependencies of a ChannelService that already exists, using the same nine providers
 * and assignments as ChannelServiceFactory. Each call fetches a fresh value from every provider.
 * The three static setters write ChannelService's own fields and are shared with the factory,
 * while the inherited fields go through LoginPresenter_MembersInjector.
 */
package garteto.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;

public final class ChannelServiceMembersInjector implements MembersInjector<ChannelService> {
  private Provider<BatoConnector> connectorProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<AvatarDao> avatarDaoProvider;

  private Provider<FileStorage> fileStorageProvider;

  private Provider<MessageStore> messageStoreProvider;

  private Provider<AppDatabase2> appDatabaseProvider;

  private Provider<ChannelDataSource> channelDataSourceProvider;

  private Provider<MessageQuery> messageQueryProvider;

  private Provider<MediaLoader> mediaLoaderProvider;

  /**
   * Stores the providers in the order the factory's constructor takes them; nothing is fetched
   * here.
   */
  public ChannelServiceMembersInjector(
      Provider<BatoConnector> connectorProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<AvatarDao> avatarDaoProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<AppDatabase2> appDatabaseProvider,
      Provider<ChannelDataSource> channelDataSourceProvider,
      Provider<MessageQuery> messageQueryProvider,
      Provider<MediaLoader> mediaLoaderProvider) {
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
  public void injectMembers(ChannelService instance) {
    injectService(instance);
  }

  /**
   * The ProfileDao value goes to injectSettings, FileStorage to injectStorage, MessageStore to
   * injectRepository and ChannelDataSource to setRepository. Keep this order in step with the
   * factory.
   */
  public void injectService(ChannelService instance) {
    LoginPresenter_MembersInjector.injectClient(instance, connectorProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, profileDaoProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, avatarDaoProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, fileStorageProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, messageStoreProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, appDatabaseProvider.get());
    setRepository(instance, channelDataSourceProvider.get());
    setFollowerRepository(instance, messageQueryProvider.get());
    setConversationLoader(instance, mediaLoaderProvider.get());
  }

  /**
   * Sets the channel member store used by the follower, admin and member queries.
   */
  public static void setRepository(ChannelService instance,
      ChannelDataSource channelRepository) {
    instance.channelRepository = channelRepository;
  }

  /**
   * Sets the message query source used for message ids and local pages.
   */
  public static void setFollowerRepository(ChannelService instance,
      MessageQuery followerRepository) {
    instance.followerRepository = followerRepository;
  }

  /**
   * Sets the loader used for the avatar and thumbnail uploads.
   */
  public static void setConversationLoader(ChannelService instance,
      MediaLoader conversationLoader) {
    instance.conversationLoader = conversationLoader;
  }
}
