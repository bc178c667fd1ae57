/*
 * Builds a ready BatoConnector for the injector. provideService first constructs it from the name
 * string, then takes one value from each of fourteen other providers. It writes each value into
 * the matching field through ServiceMembersInjector's static setters, so no separate injector
 * instance is needed. Every get or provideService call returns a new connector; sharing one
 * depends on how the caller scopes this factory.
 */
package im.bato;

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

public final class ServiceFactory implements dagger.internal.Factory {
  /**
   * Supplies the only constructor argument; every other provider feeds a field after construction.
   */
  private final Provider<String> serviceName;

  private final Provider<AvatarDao> avatarDao;

  private final Provider<ProfileDao> profileDao;

  private final Provider<MessageStore> messageDao;

  private final Provider<MemberDataSource> memberDao;

  private final Provider<RelationDao> blockDao;

  private final Provider<ChannelDataSource> channelFollowerDao;

  private final Provider<MessageQuery> channelMessageDao;

  /**
   * The FileDao from the groupmember package fills the field named groupMessageDao. Likewise, the
   * AppDatabase2 below fills sessionStore and the NearbyNotificationCache fills nearbyManager.
   */
  private final Provider<FileDao> groupMessageDao;

  private final Provider<ContactRepository> contactRepository;

  private final Provider<AppDatabase2> sessionStore;

  private final Provider<NearbyNotificationCache> nearbyManager;

  private final Provider<FileStorage> fileStorage;

  private final Provider<FileMappingDao> fileDownloadStore;

  private final Provider<ContactSyncer> contactSyncManager;

  public ServiceFactory(
      Provider<String> serviceName,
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
    this.serviceName = serviceName;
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
  public Object get() {
    return provideService();
  }

  /**
   * Construction comes first, so the BatoConnector constructor runs before this method assigns any
   * of these fields and cannot rely on them.
   */
  public BatoConnector provideService() {
    // serviceName.get runs once per connector. For example, two provideService calls create two
    // connectors, each with its own get call on every provider.
    BatoConnector instance = newService(serviceName.get());
    // The setter order matches ServiceMembersInjector.injectService, so building here and
    // injecting there leave the same fourteen fields set.
    ServiceMembersInjector.setAvatarDao(instance, avatarDao.get());
    ServiceMembersInjector.setProfileDao(instance, profileDao.get());
    ServiceMembersInjector.setMessageDao(instance, messageDao.get());
    ServiceMembersInjector.setMemberDao(instance, memberDao.get());
    ServiceMembersInjector.setBlockDao(instance, blockDao.get());
    ServiceMembersInjector.setChannelFollowerDao(instance, channelFollowerDao.get());
    ServiceMembersInjector.setChannelMessageDao(instance, channelMessageDao.get());
    ServiceMembersInjector.setGroupMessageDao(instance, groupMessageDao.get());
    ServiceMembersInjector.setContactRepository(instance, contactRepository.get());
    ServiceMembersInjector.setSessionStore(instance, sessionStore.get());
    ServiceMembersInjector.setNearbyManager(instance, nearbyManager.get());
    ServiceMembersInjector.setFileStorage(instance, fileStorage.get());
    ServiceMembersInjector.setFileDownloadStore(instance, fileDownloadStore.get());
    // If any get above throws, the exception escapes and the partly filled connector is never
    // returned.
    ServiceMembersInjector.setContactSyncManager(instance, contactSyncManager.get());
    return instance;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Each Provider type is
   * distinct, so a misordered call does not compile.
   */
  public static ServiceFactory create(
      Provider<String> serviceName,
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
    return new ServiceFactory(
        serviceName,
        avatarDao,
        profileDao,
        messageDao,
        memberDao,
        blockDao,
        channelFollowerDao,
        channelMessageDao,
        groupMessageDao,
        contactRepository,
        sessionStore,
        nearbyManager,
        fileStorage,
        fileDownloadStore,
        contactSyncManager);
  }

  /**
   * Only wraps the constructor and injects nothing, so it can be called without any providers.
   */
  public static BatoConnector newService(String serviceName) {
    return new BatoConnector(serviceName);
  }
}
