/*
 * Dagger members injector that sets LoginViewModel's injected fields on an instance that already
 * exists. Each injectMembers call pulls one value from each provider and writes them through the
 * base injector and the two static setters below, which the factory also uses.
 */
package garteto.login;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;
import garteto.profile.ProfileService;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {

    private Provider<ProfileService> apiProvider;

    private Provider<MediaLoader> conversationLoaderProvider;

    private Provider<LoginPresenter> authRepositoryProvider;

    private Provider<AppDatabase2> databaseProvider;

    public LoginViewModel_MembersInjector(
            Provider<ProfileService> apiProvider,
            Provider<MediaLoader> conversationLoaderProvider,
            Provider<LoginPresenter> authRepositoryProvider,
            Provider<AppDatabase2> databaseProvider) {
        this.apiProvider = apiProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void injectMembers(LoginViewModel instance) {
        injectFields(instance);
    }

    /**
     * Same order as the factory: base fields first, then authRepository and database.
     */
    public void injectFields(LoginViewModel instance) {
        ConversationViewModelInjector.injectSession(instance, apiProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
        injectAuthRepository(instance, authRepositoryProvider.get());
        injectDatabase(instance, databaseProvider.get());
    }

    /**
     * Writes the protected field directly, which works because this class shares LoginViewModel's
     * package.
     */
    public static void injectAuthRepository(
            LoginViewModel instance, LoginPresenter authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectDatabase(LoginViewModel instance, AppDatabase2 database) {
        instance.database = database;
    }
}
