/*
 * Fills fourteen fields of an existing BatoConnector from providers. injectMembers forwards to
 * injectService, which takes one value from each provider in a fixed order. Each value goes
 * through a static setter that assigns one field directly. ServiceFactory calls the same static
 * setters after constructing a connector, so both paths set the same fields. A new connector field
 * therefore needs a provider, a setter, and a call in both places.
 */
package im.bato;

import dagger.MembersInjector;

import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactRepository;
import im.bato.contact.sync.ContactSyncer;

import javax.inject.Provider;

import garteto.channel.ChannelDataSource;
import garteto.channel.MessageQuery;
import garteto.filestorage.FileMappingDao;
import garteto.filestorage.FileStorage;
import garteto.groupmember.FileDao;
import garteto.groupmember.MemberDataSource;
import garteto.data2.MessageStore;
import garteto.nearby.NearbyNotificationCache;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.relation.RelationDao;

public final class ServiceMembersInjector implements MembersInjector<BatoConnector> {
  /**
   * Unlike ServiceFactory, this injector has no provider for the service name, because it never
   * constructs a connector.
   */
  private Provider<AvatarDao> avatarDao;

  private Provider<ProfileDao> profileDao;

  private Provider<MessageStore> messageDao;

  private Provider<MemberDataSource> memberDao;

  private Provider<RelationDao> blockDao;

  private Provider<ChannelDataSource> channelFollowerDao;

  private Provider<MessageQuery> channelMessageDao;

  private Provider<FileDao> groupMessageDao;

  private Provider<ContactRepository> contactRepository;

  private Provider<AppDatabase2> sessionStore;

  private Provider<NearbyNotificationCache> nearbyManager;

  private Provider<FileStorage> fileStorage;

  private Provider<FileMappingDao> fileDownloadStore;

  private Provider<ContactSyncer> contactSyncManager;

  /**
   * Each parameter has a distinct Provider type, so the compiler rejects a call with two of them
   * swapped.
   */
  public ServiceMembersInjector(
      Provider<AvatarDao> avatarDao,
      Provider<ProfileDao> profileDao,
      Provider<MessageStore> messageDao,
      Provider<MemberDataSource> memberDao,
      Provider<RelationDao> blockDao,
      Provider<ChannelDataSource> channelFollowerDao,
      Provider<MessageQuery> channelMessageDao,
      Provider<FileDao> groupMessageDao,
      Provider<ContactRepository> contactRepository,
      Provider<AppDatabase2> sessionStore,
      Provider<NearbyNotificationCache> nearbyManager,
      Provider<FileStorage> fileStorage,
      Provider<FileMappingDao> fileDownloadStore,
      Provider<ContactSyncer> contactSyncManager) {
    this.avatarDao = avatarDao;
    this.profileDao = profileDao;
    this.messageDao = messageDao;
    this.memberDao = memberDao;
    this.blockDao = blockDao;
    this.channelFollowerDao = channelFollowerDao;
    this.channelMessageDao = channelMessageDao;
    this.groupMessageDao = groupMessageDao;
    this.contactRepository = contactRepository;
    this.sessionStore = sessionStore;
    this.nearbyManager = nearbyManager;
    this.fileStorage = fileStorage;
    this.fileDownloadStore = fileDownloadStore;
    this.contactSyncManager = contactSyncManager;
  }

  @Override
  public void injectMembers(BatoConnector instance) {
    injectService(instance);
  }

  /**
   * Injecting a connector whose fields are already set overwrites all fourteen with fresh provider
   * values.
   */
  public void injectService(BatoConnector instance) {
    // If a get throws, the fields after it keep their previous values.
    setAvatarDao(instance, avatarDao.get());
    setProfileDao(instance, profileDao.get());
    setMessageDao(instance, messageDao.get());
    setMemberDao(instance, memberDao.get());
    setBlockDao(instance, blockDao.get());
    setChannelFollowerDao(instance, channelFollowerDao.get());
    setChannelMessageDao(instance, channelMessageDao.get());
    setGroupMessageDao(instance, groupMessageDao.get());
    setContactRepository(instance, contactRepository.get());
    setSessionStore(instance, sessionStore.get());
    setNearbyManager(instance, nearbyManager.get());
    setFileStorage(instance, fileStorage.get());
    setFileDownloadStore(instance, fileDownloadStore.get());
    setContactSyncManager(instance, contactSyncManager.get());
  }

  /**
   * Each setter is a plain field write with no check, so a provider that returns null leaves that
   * field null.
   */
  public static void setAvatarDao(BatoConnector instance, AvatarDao avatarDao) {
    instance.avatarDao = avatarDao;
  }

  public static void setProfileDao(BatoConnector instance, ProfileDao profileDao) {
    instance.profileDao = profileDao;
  }

  public static void setMessageDao(BatoConnector instance, MessageStore messageDao) {
    instance.messageDao = messageDao;
  }

  public static void setMemberDao(BatoConnector instance, MemberDataSource memberDao) {
    instance.memberDao = memberDao;
  }

  /**
   * A RelationDao fills the field named blockDao.
   */
  public static void setBlockDao(BatoConnector instance, RelationDao blockDao) {
    instance.blockDao = blockDao;
  }

  /**
   * A ChannelDataSource fills channelFollowerDao; in the next setter, a MessageQuery fills
   * channelMessageDao.
   */
  public static void setChannelFollowerDao(BatoConnector instance,
      ChannelDataSource channelFollowerDao) {
    instance.channelFollowerDao = channelFollowerDao;
  }

  public static void setChannelMessageDao(BatoConnector instance,
      MessageQuery channelMessageDao) {
    instance.channelMessageDao = channelMessageDao;
  }

  /**
   * The groupmember package's FileDao fills the field named groupMessageDao.
   */
  public static void setGroupMessageDao(BatoConnector instance, FileDao groupMessageDao) {
    instance.groupMessageDao = groupMessageDao;
  }

  public static void setContactRepository(BatoConnector instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  /**
   * The app's AppDatabase2 is stored as sessionStore.
   */
  public static void setSessionStore(BatoConnector instance, AppDatabase2 sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setNearbyManager(BatoConnector instance,
      NearbyNotificationCache nearbyManager) {
    // nearbyManager holds a NearbyNotificationCache.
    instance.nearbyManager = nearbyManager;
  }

  public static void setFileStorage(BatoConnector instance, FileStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void setFileDownloadStore(BatoConnector instance,
      FileMappingDao fileDownloadStore) {
    // A FileMappingDao is stored as fileDownloadStore.
    instance.fileDownloadStore = fileDownloadStore;
  }

  public static void setContactSyncManager(BatoConnector instance,
      ContactSyncer contactSyncManager) {
    // contactSyncManager holds the ContactSyncer from the contact.sync package.
    instance.contactSyncManager = contactSyncManager;
  }
}
