/*
 * Injects the six dependencies of BaseLoginPresenter into an existing object, so it works for
 * LoginPresenter or any other subclass. The instance form pulls one value from each provider per
 * call. The static inject methods each write a single protected field directly;
 * LoginPresenter_Factory also uses them and supplies its own provider values. Nothing checks for
 * null, so a provider that returns null leaves that field null.
 */
package garteto.login2;

import dagger.MembersInjector;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class LoginPresenter_MembersInjector implements MembersInjector<BaseLoginPresenter> {
    private Provider<BatoConnector> clientProvider;
    private Provider<ProfileDao> settingsProvider;
    private Provider<AvatarDao> preferencesProvider;
    private Provider<FileStorage> storageProvider;
    private Provider<MessageStore> repositoryProvider;
    private Provider<AppDatabase2> databaseProvider;

    public LoginPresenter_MembersInjector(Provider<BatoConnector> clientProvider,
            Provider<ProfileDao> settingsProvider, Provider<AvatarDao> preferencesProvider,
            Provider<FileStorage> storageProvider, Provider<MessageStore> repositoryProvider,
            Provider<AppDatabase2> databaseProvider) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void injectMembers(BaseLoginPresenter instance) {
        injectFields(instance);
    }

    /**
     * Calls get() on every provider once per instance, in the same order as the factory; a
     * provider that throws stops the sequence and leaves the later fields unset.
     */
    public void injectFields(BaseLoginPresenter instance) {
        injectClient(instance, clientProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectStorage(instance, storageProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectDatabase(instance, databaseProvider.get());
    }

    /**
     * Static so a caller that holds an instance can set one field without building an injector;
     * direct field access works because both classes share the package and the field is protected.
     */
    public static void injectClient(BaseLoginPresenter instance, BatoConnector client) {
        instance.client = client;
    }

    public static void injectSettings(BaseLoginPresenter instance, ProfileDao settings) {
        instance.settings = settings;
    }

    public static void injectPreferences(BaseLoginPresenter instance, AvatarDao preferences) {
        instance.preferences = preferences;
    }

    public static void injectStorage(BaseLoginPresenter instance, FileStorage storage) {
        instance.storage = storage;
    }

    public static void injectRepository(BaseLoginPresenter instance, MessageStore repository) {
        instance.repository = repository;
    }

    public static void injectDatabase(BaseLoginPresenter instance, AppDatabase2 database) {
        instance.database = database;
    }
}
