/*
 * Fills the injected fields of an existing ContactManager. injectMembers casts the object and
 * hands it to injectFields, which sets the six base presenter fields and then the contact
 * repository and relation store, reading each provider once. The two static setters write the
 * package-visible fields directly and are also used by ContactManagerFactory, so both paths assign
 * the same fields.
 */
package im.bato.contact;

import dagger.MembersInjector;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.data2.MessageStore;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.relation.RelationDao;
import garteto.filestorage.FileStorage;

public final class ContactManagerMembersInjector implements MembersInjector {
    /**
     * Provider order matches the constructor parameters and ContactManagerFactory.
     */
    private Provider<BatoConnector> application;
    private Provider<ProfileDao> configProvider;
    private Provider<AvatarDao> preferencesProvider;
    private Provider<FileStorage> eventBusProvider;
    private Provider<MessageStore> requestProvider;
    private Provider<AppDatabase2> databaseProvider;
    private Provider<ContactRepository> contactDaoProvider;
    private Provider<RelationDao> relationServiceProvider;

    public ContactManagerMembersInjector(
            Provider<BatoConnector> application,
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

    @Override
    public void injectMembers(Object instance) {
        // Anything that is not a ContactManager makes this cast throw ClassCastException.
        injectFields((ContactManager) instance);
    }

    /**
     * Runs in the same order as ContactManagerFactory.createInstance. Any value already on the
     * instance is overwritten by whatever the providers return now.
     */
    public void injectFields(ContactManager instance) {
        LoginPresenter_MembersInjector.injectClient(instance, application.get());
        LoginPresenter_MembersInjector.injectSettings(instance, configProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, eventBusProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, requestProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
        setContactDao(instance, contactDaoProvider.get());
        setRelationService(instance, relationServiceProvider.get());
    }

    /**
     * This works only because contactDao is package-private and this class sits in the same
     * package.
     */
    public static void setContactDao(ContactManager instance, ContactRepository contactDao) {
        instance.contactDao = contactDao;
    }

    public static void setRelationService(ContactManager instance, RelationDao relationService) {
        instance.relationService = relationService;
    }
}
