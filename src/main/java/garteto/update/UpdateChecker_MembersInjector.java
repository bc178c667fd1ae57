/*
 * Injects fields into an UpdateChecker that already exists, using the same seven providers and the
 * same field pairing as UpdateChecker_Factory. injectFields fills the six inherited presenter
 * fields first and app last, taking a fresh get from each provider on every call. The static
 * injectApp is shared with the factory and writes the protected field directly from within this
 * package.
 */
package garteto.update;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.data2.MessageStore;
import garteto.filestorage.FileStorage;

import javax.inject.Provider;

public final class UpdateChecker_MembersInjector implements MembersInjector {

    private Provider<BatoConnector> connectorProvider;

    private Provider<ProfileDao> profileDaoProvider;

    private Provider<AvatarDao> avatarDaoProvider;

    private Provider<FileStorage> fileStorageProvider;

    private Provider<MessageStore> messageStoreProvider;

    private Provider<AppDatabase2> databaseProvider;

    private Provider<AppExecutors> appExecutorsProvider;

    public UpdateChecker_MembersInjector(
            Provider<BatoConnector> connectorProvider,
            Provider<ProfileDao> profileDaoProvider,
            Provider<AvatarDao> avatarDaoProvider,
            Provider<FileStorage> fileStorageProvider,
            Provider<MessageStore> messageStoreProvider,
            Provider<AppDatabase2> databaseProvider,
            Provider<AppExecutors> appExecutorsProvider) {
        this.connectorProvider = connectorProvider;
        this.profileDaoProvider = profileDaoProvider;
        this.avatarDaoProvider = avatarDaoProvider;
        this.fileStorageProvider = fileStorageProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.databaseProvider = databaseProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not an UpdateChecker throws ClassCastException.
        injectFields((UpdateChecker) instance);
    }

    public void injectFields(UpdateChecker updateChecker) {
        // Each presenter field is set through LoginPresenter_MembersInjector, because those fields
        // belong to the superclass.
        LoginPresenter_MembersInjector.injectClient(updateChecker, connectorProvider.get());
        LoginPresenter_MembersInjector.injectSettings(updateChecker, profileDaoProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(updateChecker, avatarDaoProvider.get());
        LoginPresenter_MembersInjector.injectStorage(updateChecker, fileStorageProvider.get());
        LoginPresenter_MembersInjector.injectRepository(updateChecker, messageStoreProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(updateChecker, databaseProvider.get());
        injectApp(updateChecker, appExecutorsProvider.get());
    }

    public static void injectApp(UpdateChecker updateChecker, AppExecutors app) {
        // A plain field write with no null check, so a null provider result leaves app null.
        updateChecker.app = app;
    }
}
