/*
 * Dagger factory for GroupService. It holds ten providers, and newGroupService builds the service
 * with its empty constructor, then sets six inherited fields through
 * LoginPresenter_MembersInjector and four of its own fields through GroupServiceMembersInjector.
 * get() delegates to newGroupService, so each call builds a new GroupService. Whether the injected
 * dependencies are shared depends on the providers.
 */
package garteto.groupmember;

import javax.inject.Provider;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import dagger.internal.Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.relation.RelationDao;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class GroupServiceFactory implements Factory {

    /**
     * The field names do not match their types. Follow newGroupService: logger supplies
     * FileStorage to injectStorage, eventBus supplies MessageStore to injectRepository,
     * contactStore feeds injectSettings and notificationStore feeds injectPreferences.
     */
    private final Provider<BatoConnector> application;

    private final Provider<ProfileDao> contactStore;

    private final Provider<AvatarDao> notificationStore;

    private final Provider<FileStorage>    logger;

    private final Provider<MessageStore> eventBus;

    /**
     * Supplies the AppDatabase2 set by injectDatabase, which GroupService reads for
     * getCurrentUserId.
     */
    private final Provider<AppDatabase2>   database;

    /**
     * These four providers map one-to-one onto the fields declared in GroupService, and their
     * names match those fields.
     */
    private final Provider<MemberDataSource>  conversationStore;

    private final Provider<FileDao>        messageStore;

    private final Provider<RelationDao>       blockRepository;

    private final Provider<MediaLoader> conversationLoader;

    @Override
    public Object get() {
        return newGroupService();
    }

    /**
     * The parameter order is the same as in create and in GroupServiceMembersInjector's
     * constructor. Each provider is stored unchanged and read only in newGroupService.
     */
    public GroupServiceFactory(Provider<BatoConnector> application,
                               Provider<ProfileDao> contactStore,
                               Provider<AvatarDao> notificationStore,
                               Provider<FileStorage> logger,
                               Provider<MessageStore> eventBus,
                               Provider<AppDatabase2> database,
                               Provider<MemberDataSource> conversationStore,
                               Provider<FileDao> messageStore,
                               Provider<RelationDao> blockRepository,
                               Provider<MediaLoader> conversationLoader) {
        this.application = application;
        this.contactStore = contactStore;
        this.notificationStore = notificationStore;
        this.logger = logger;
        this.eventBus = eventBus;
        this.database = database;
        this.conversationStore = conversationStore;
        this.messageStore = messageStore;
        this.blockRepository = blockRepository;
        this.conversationLoader = conversationLoader;
    }

    public GroupService newGroupService() {
        // Injection runs in two phases: the base-class setters first, then the GroupService ones.
        // Fields stay unset until the matching call runs, so the service must not be used before
        // this method returns.
        GroupService instance = createGroupService();

        // application supplies the BatoConnector stored as client, through which GroupService
        // sends all its requests.
        LoginPresenter_MembersInjector.injectClient(instance, application.get());
        LoginPresenter_MembersInjector.injectSettings(instance, contactStore.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, notificationStore.get());
        LoginPresenter_MembersInjector.injectStorage(instance, logger.get());
        LoginPresenter_MembersInjector.injectRepository(instance, eventBus.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, database.get());
        GroupServiceMembersInjector.injectConversationStore(instance, conversationStore.get());
        GroupServiceMembersInjector.injectMessageStore(instance, messageStore.get());
        GroupServiceMembersInjector.injectBlockRepository(instance, blockRepository.get());
        GroupServiceMembersInjector.injectConversationLoader(instance, conversationLoader.get());
        return instance;
    }

    /**
     * Equivalent to the constructor; no provider is read until get() or newGroupService runs.
     */
    public static GroupServiceFactory create(Provider<BatoConnector> application,
                                      Provider<ProfileDao> contactStore,
                                      Provider<AvatarDao> notificationStore,
                                      Provider<FileStorage> logger,
                                      Provider<MessageStore> eventBus,
                                      Provider<AppDatabase2> database,
                                      Provider<MemberDataSource> conversationStore,
                                      Provider<FileDao> messageStore,
                                      Provider<RelationDao> blockRepository,
                                      Provider<MediaLoader> conversationLoader) {
        return new GroupServiceFactory(application, contactStore, notificationStore, logger, eventBus, database, conversationStore, messageStore, blockRepository, conversationLoader);
    }

    /**
     * Returns a bare instance with none of its dependencies set. Callers must inject it before
     * use.
     */
    public static GroupService createGroupService() {
        return new GroupService();
    }
}
