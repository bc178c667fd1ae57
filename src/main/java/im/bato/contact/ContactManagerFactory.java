/*
 * Builds wired ContactManager objects for dagger. Each get() makes a new instance with the
 * no-argument constructor, sets the base presenter's six dependencies through
 * LoginPresenter_MembersInjector, and then sets the two contact fields through
 * ContactManagerMembersInjector. Every provider is read again on each build, so whether a
 * dependency is shared or fresh depends on its provider and not on this class.
 */
package im.bato.contact;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import dagger.internal.Factory;
import garteto.data2.MessageStore;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.relation.RelationDao;
import garteto.filestorage.FileStorage;

public final class ContactManagerFactory implements Factory {
    /**
     * The eight providers are stored in constructor order and none is read until createInstance
     * runs.
     */
    private final Provider<BatoConnector> application;
    private final Provider<ProfileDao> configProvider;
    private final Provider<AvatarDao> preferencesProvider;
    private final Provider<FileStorage> eventBusProvider;
    private final Provider<MessageStore> requestProvider;
    private final Provider<AppDatabase2> databaseProvider;
    private final Provider<ContactRepository> contactDaoProvider;
    private final Provider<RelationDao> relationServiceProvider;

    @Override
    public Object get() {
        // The raw Factory type makes this return Object; callers that need the concrete type can
        // call createInstance instead.
        return createInstance();
    }

    public ContactManagerFactory(Provider<BatoConnector> application,
                                 Provider<ProfileDao> configProvider,
                                 Provider<AvatarDao> preferencesProvider,
                                 Provider<FileStorage> eventBusProvider,
                                 Provider<MessageStore> requestProvider,
                                 Provider<AppDatabase2> databaseProvider,
                                 Provider<ContactRepository> contactDaoProvider,
                                 Provider<RelationDao> relationServiceProvider) {
        this.application = application;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.requestProvider = requestProvider;
        this.databaseProvider = databaseProvider;
        this.contactDaoProvider = contactDaoProvider;
        this.relationServiceProvider = relationServiceProvider;
    }

    /**
     * Base presenter fields are set first and the contact repository and relation store last. All
     * eight are assigned before the instance is returned, so code that receives it never sees a
     * half-wired object from this path.
     */
    public ContactManager createInstance() {
        ContactManager instance = newInstance();
        LoginPresenter_MembersInjector.injectClient(instance, application.get());
        LoginPresenter_MembersInjector.injectSettings(instance, configProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, eventBusProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, requestProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
        ContactManagerMembersInjector.setContactDao(instance, contactDaoProvider.get());
        ContactManagerMembersInjector.setRelationService(instance, relationServiceProvider.get());
        return instance;
    }

    /**
     * Same as calling the constructor. Arguments are positional, so swapping two providers of the
     * same type would go unnoticed by the compiler.
     */
    public static ContactManagerFactory create(Provider<BatoConnector> application,
                                               Provider<ProfileDao> configProvider,
                                               Provider<AvatarDao> preferencesProvider,
                                               Provider<FileStorage> eventBusProvider,
                                               Provider<MessageStore> requestProvider,
                                               Provider<AppDatabase2> databaseProvider,
                                               Provider<ContactRepository> contactDaoProvider,
                                               Provider<RelationDao> relationServiceProvider) {
        return new ContactManagerFactory(application, configProvider, preferencesProvider, eventBusProvider, requestProvider, databaseProvider, contactDaoProvider, relationServiceProvider);
    }

    /**
     * Returns an instance with no dependency set. It must go through createInstance or
     * ContactManagerMembersInjector.injectFields before any method that touches client, contactDao
     * or relationService.
     */
    public static ContactManager newInstance() {
        return new ContactManager();
    }
}
