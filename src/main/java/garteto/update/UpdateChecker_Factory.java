/*
 * Creates fully injected UpdateChecker instances from seven providers. createUpdateChecker builds
 * a bare checker through newInstance, fills the six inherited presenter fields through
 * LoginPresenter_MembersInjector, and then sets app through UpdateChecker_MembersInjector. This
 * mirrors UpdateChecker_MembersInjector.injectFields. Each call to get builds a new instance and
 * asks every provider again.
 */
package garteto.update;

import javax.inject.Provider;

import im.bato.AppExecutors;
import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import dagger.internal.Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.data2.MessageStore;
import garteto.filestorage.FileStorage;

public final class UpdateChecker_Factory implements Factory {

    private final Provider<BatoConnector> connectorProvider;

    private final Provider<ProfileDao> profileDaoProvider;

    private final Provider<AvatarDao> avatarDaoProvider;

    private final Provider<FileStorage> fileStorageProvider;

    private final Provider<MessageStore> messageStoreProvider;

    private final Provider<AppDatabase2> databaseProvider;

    private final Provider<AppExecutors> appExecutorsProvider;

    /**
     * create passes the same seven providers in this same order; the order also matches the order
     * in which the fields are filled below.
     */
    public UpdateChecker_Factory(Provider<BatoConnector> provider, Provider<ProfileDao> provider2, Provider<AvatarDao> provider3, Provider<FileStorage> provider4, Provider<MessageStore> provider5, Provider<AppDatabase2> provider6, Provider<AppExecutors> provider7) {
        connectorProvider = provider;
        profileDaoProvider = provider2;
        avatarDaoProvider = provider3;
        fileStorageProvider = provider4;
        messageStoreProvider = provider5;
        databaseProvider = provider6;
        appExecutorsProvider = provider7;
    }

    @Override
    public Object get() {
        return createUpdateChecker();
    }

    public UpdateChecker createUpdateChecker() {
        UpdateChecker updateChecker = newInstance();
        // The connector becomes client, ProfileDao becomes settings, AvatarDao becomes
        // preferences, FileStorage becomes storage, MessageStore becomes repository and
        // AppDatabase2 becomes database. requestUpdate uses client, and fetchApk uses storage.
        LoginPresenter_MembersInjector.injectClient(updateChecker, connectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(updateChecker, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(updateChecker, avatarDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(updateChecker, fileStorageProvider.get());
        LoginPresenter_MembersInjector.injectRepository(updateChecker, messageStoreProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(updateChecker, databaseProvider.get());
        // app must be set before checkUpdate or downloadApkAsync is called, since both submit work
        // to its network executor.
        UpdateChecker_MembersInjector.injectApp(updateChecker, appExecutorsProvider.get());
        return updateChecker;
    }

    public static UpdateChecker_Factory create(Provider<BatoConnector> provider, Provider<ProfileDao> provider2, Provider<AvatarDao> provider3, Provider<FileStorage> provider4, Provider<MessageStore> provider5, Provider<AppDatabase2> provider6, Provider<AppExecutors> provider7) {
        return new UpdateChecker_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * No fields are injected by this method.
     */
    public static UpdateChecker newInstance() {
        return new UpdateChecker();
    }
}
