/*
 * Dagger members injector for GroupService. It fills an already constructed instance with the same
 * ten dependencies that GroupServiceFactory sets, in the same order, base-class fields first. Its
 * four static setters write GroupService's package-visible fields directly, and
 * GroupServiceFactory uses them too.
 */
package garteto.groupmember;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.relation.RelationDao;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class GroupServiceMembersInjector implements MembersInjector {

    /**
     * The provider fields pair with their setters exactly as in GroupServiceFactory, and
     * injectFields is their only reader.
     */
    private Provider<BatoConnector> application;

    private Provider<ProfileDao> contactStore;

    private Provider<AvatarDao> notificationStore;

    private Provider<FileStorage>    logger;

    private Provider<MessageStore> eventBus;

    private Provider<AppDatabase2>   database;

    private Provider<MemberDataSource>  conversationStore;

    private Provider<FileDao>        messageStore;

    private Provider<RelationDao>       blockRepository;

    private Provider<MediaLoader> conversationLoader;

    public GroupServiceMembersInjector(
            Provider<BatoConnector> application,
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

    @Override
    public void injectMembers(Object instance) {
        // Casts without a check, so any other type throws ClassCastException.
        injectFields((GroupService) instance);
    }

    /**
     * Each provider's get() is called once per call here, so injecting the same instance twice can
     * assign different objects if a provider is not scoped.
     */
    public void injectFields(GroupService instance) {
        LoginPresenter_MembersInjector.injectClient(instance, application.get());
        LoginPresenter_MembersInjector.injectSettings(instance, contactStore.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, notificationStore.get());
        LoginPresenter_MembersInjector.injectStorage(instance, logger.get());
        LoginPresenter_MembersInjector.injectRepository(instance, eventBus.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, database.get());
        injectConversationStore(instance, conversationStore.get());
        injectMessageStore(instance, messageStore.get());
        injectBlockRepository(instance, blockRepository.get());
        injectConversationLoader(instance, conversationLoader.get());
    }

    /**
     * The static setters assign directly, with no null check. They depend on sharing
     * GroupService's package for access to its fields.
     */
    public static void injectConversationStore(GroupService instance, MemberDataSource conversationStore) {
        instance.conversationStore = conversationStore;
    }

    public static void injectMessageStore(GroupService instance, FileDao messageStore) {
        instance.messageStore = messageStore;
    }

    public static void injectBlockRepository(GroupService instance, RelationDao blockRepository) {
        instance.blockRepository = blockRepository;
    }

    public static void injectConversationLoader(GroupService instance, MediaLoader conversationLoader) {
        instance.conversationLoader = conversationLoader;
    }
}
