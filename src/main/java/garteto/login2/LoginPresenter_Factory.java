/*
 * Dagger factory that builds a LoginPresenter and fills its inherited fields. Each call to get()
 * creates a new instance with the no-argument constructor. It then pulls one value from each of
 * the six providers and assigns it through the static setters of LoginPresenter_MembersInjector.
 * The providers are held for the factory's whole life, so whether repeated calls share
 * dependencies depends on what those providers return.
 */
package garteto.login2;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import dagger.internal.Factory;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<BatoConnector> clientProvider;
    private final Provider<ProfileDao> settingsProvider;
    private final Provider<AvatarDao> preferencesProvider;
    private final Provider<FileStorage> storageProvider;
    private final Provider<MessageStore> repositoryProvider;
    private final Provider<AppDatabase2> databaseProvider;

    public LoginPresenter_Factory(Provider<BatoConnector> clientProvider, Provider<ProfileDao> settingsProvider, Provider<AvatarDao> preferencesProvider, Provider<FileStorage> storageProvider, Provider<MessageStore> repositoryProvider, Provider<AppDatabase2> databaseProvider) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LoginPresenter get() {
        return provideInstance();
    }

    /**
     * Construction comes first and injection second; the instance is returned only after all six
     * fields are set, so this path never hands out a half-injected presenter. The order of the
     * provider calls here fixes the order in which dependencies are resolved.
     */
    public LoginPresenter provideInstance() {
        LoginPresenter instance = newLoginPresenter();
        LoginPresenter_MembersInjector.injectClient(instance, clientProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, settingsProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }

    /**
     * Static equivalent of the constructor; it stores the providers without calling any of them.
     */
    public static LoginPresenter_Factory create(Provider<BatoConnector> clientProvider, Provider<ProfileDao> settingsProvider, Provider<AvatarDao> preferencesProvider, Provider<FileStorage> storageProvider, Provider<MessageStore> repositoryProvider, Provider<AppDatabase2> databaseProvider) {
        return new LoginPresenter_Factory(clientProvider, settingsProvider, preferencesProvider, storageProvider, repositoryProvider, databaseProvider);
    }

    public static LoginPresenter newLoginPresenter() {
        return new LoginPresenter();
    }
}
