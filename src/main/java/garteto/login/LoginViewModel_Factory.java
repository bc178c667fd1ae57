/*
 * Dagger factory that builds a LoginViewModel with its empty constructor and then fills its four
 * injected dependencies from providers. Each get() call yields a new instance and asks every
 * provider once.
 */
package garteto.login;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;
import garteto.profile.ProfileService;

public final class LoginViewModel_Factory implements dagger.internal.Factory {

    private final Provider<ProfileService> apiProvider;

    private final Provider<MediaLoader> conversationLoaderProvider;

    private final Provider<LoginPresenter> authRepositoryProvider;

    private final Provider<AppDatabase2> databaseProvider;

    @Override
    public Object get() {
        return provide();
    }

    public LoginViewModel_Factory(
            Provider<ProfileService> apiProvider,
            Provider<MediaLoader> conversationLoaderProvider,
            Provider<LoginPresenter> authRepositoryProvider,
            Provider<AppDatabase2> databaseProvider) {
        this.apiProvider = apiProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Injection order: session and image loader through the shared base injector, then the two
     * LoginViewModel fields. The constructor sets nothing, and the view model's methods rely on
     * all four.
     */
    public LoginViewModel provide() {
        LoginViewModel instance = newInstance();
        ConversationViewModelInjector.injectSession(instance, apiProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
        LoginViewModel_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        LoginViewModel_MembersInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static LoginViewModel_Factory create(
            Provider<ProfileService> apiProvider,
            Provider<MediaLoader> conversationLoaderProvider,
            Provider<LoginPresenter> authRepositoryProvider,
            Provider<AppDatabase2> databaseProvider) {
        return new LoginViewModel_Factory(
                apiProvider, conversationLoaderProvider, authRepositoryProvider, databaseProvider);
    }

    public static LoginViewModel newInstance() {
        return new LoginViewModel();
    }
}
