/*
 * Dagger members injector for SyncService. It keeps one provider for each of the six dependencies.
 * When asked to inject an instance, it takes a value from each provider and assigns it directly
 * into the service's fields. The static inject methods each do a single assignment and can be
 * called on their own. The service's field names differ from the dependency names here: the login
 * presenter goes into prefs, the profile service into apiClient and the contact fetcher into
 * contactStore.
 */
package im.bato.contact.sync;

import dagger.MembersInjector;

import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactManager;
import garteto.login2.LoginPresenter;
import garteto.profile.ProfileService;

import javax.inject.Provider;

/**
 * Implemented raw, so injectMembers receives a plain Object and must cast it.
 */
public final class SyncServiceMembersInjector
implements MembersInjector {
    private Provider<ContactManager> contactRepositoryProvider;
    private Provider<LoginPresenter> settingsProvider;
    private Provider<ProfileService> accountStoreProvider;
    private Provider<AppDatabase2> databaseProvider;
    private Provider<ContactFetcher> contactCollectorProvider;
    private Provider<ContactSyncer> syncResultHandlerProvider;

    public SyncServiceMembersInjector(
            Provider<ContactManager> contactRepositoryProvider,
            Provider<LoginPresenter> settingsProvider,
            Provider<ProfileService> accountStoreProvider,
            Provider<AppDatabase2> databaseProvider,
            Provider<ContactFetcher> contactCollectorProvider,
            Provider<ContactSyncer> syncResultHandlerProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.databaseProvider = databaseProvider;
        this.contactCollectorProvider = contactCollectorProvider;
        this.syncResultHandlerProvider = syncResultHandlerProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any argument that is not a SyncService fails here with a ClassCastException.
        injectSyncService((SyncService) instance);
    }

    /**
     * Each provider is asked once per call, and the fields are set in a fixed order. Nothing here
     * runs after the last assignment.
     */
    public void injectSyncService(SyncService instance) {
        SyncServiceMembersInjector.injectContactRepository(instance, contactRepositoryProvider.get());
        SyncServiceMembersInjector.injectSettings(instance, settingsProvider.get());
        SyncServiceMembersInjector.injectAccountStore(instance, accountStoreProvider.get());
        SyncServiceMembersInjector.injectDatabase(instance, databaseProvider.get());
        SyncServiceMembersInjector.injectContactCollector(instance, contactCollectorProvider.get());
        SyncServiceMembersInjector.injectSyncResultHandler(instance, syncResultHandlerProvider.get());
    }

    public static void injectContactRepository(SyncService instance, ContactManager contactRepository) {
        instance.contactRepository = contactRepository;
    }

    /**
     * The LoginPresenter lands in the field named prefs.
     */
    public static void injectSettings(SyncService instance, LoginPresenter settings) {
        instance.prefs = settings;
    }

    public static void injectAccountStore(SyncService instance, ProfileService accountStore) {
        // The ProfileService lands in the field named apiClient.
        instance.apiClient = accountStore;
    }

    public static void injectDatabase(SyncService instance, AppDatabase2 database) {
        instance.database = database;
    }

    public static void injectContactCollector(SyncService instance, ContactFetcher contactStore) {
        // The ContactFetcher lands in the field named contactStore.
        instance.contactStore = contactStore;
    }

    public static void injectSyncResultHandler(SyncService instance, ContactSyncer conactSyncer) {
        // The ContactSyncer lands in the field named contactSyncer.
        instance.contactSyncer = conactSyncer;
    }
}
