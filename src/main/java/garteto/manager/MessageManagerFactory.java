/*
 * Builds MessageManager instances for Dagger: get() and createInjected() make a new manager with
 * the no-argument constructor, then inject six dependencies through
 * LoginPresenter_MembersInjector, calling each provider once per instance. The provider field
 * names do not match what they supply. appProvider gives the client, sessionProvider the settings,
 * settingsProvider the preferences, requestQueueProvider the storage, cacheProvider the repository
 * and databaseProvider the database.
 */
package garteto.manager;

import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import dagger.internal.Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.filestorage.FileStorage;
import garteto.data2.MessageStore;

public final class MessageManagerFactory implements Factory {

    private final Provider<BatoConnector> appProvider;
    private final Provider<ProfileDao> sessionProvider;
    private final Provider<AvatarDao> settingsProvider;
    private final Provider<FileStorage> requestQueueProvider;
    private final Provider<MessageStore> cacheProvider;
    private final Provider<AppDatabase2> databaseProvider;

    /**
     * Each call yields a new, fully injected manager, and nothing is cached.
     */
    @Override
    public Object get() {
        return createInjected();
    }

    public MessageManagerFactory(Provider<BatoConnector> appProvider, Provider<ProfileDao> sessionProvider, Provider<AvatarDao> settingsProvider, Provider<FileStorage> requestQueueProvider, Provider<MessageStore> cacheProvider, Provider<AppDatabase2> databaseProvider) {
        this.appProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.cacheProvider = cacheProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Injection runs only after construction, so the manager's constructor cannot use any injected
     * field; MessageManager's constructor is empty.
     */
    public MessageManager createInjected() {
        MessageManager instance = newMessageManager();
        LoginPresenter_MembersInjector.injectClient(instance, appProvider.get());
        LoginPresenter_MembersInjector.injectSettings(instance, sessionProvider.get());
        LoginPresenter_MembersInjector.injectPreferences(instance, settingsProvider.get());
        LoginPresenter_MembersInjector.injectStorage(instance, requestQueueProvider.get());
        LoginPresenter_MembersInjector.injectRepository(instance, cacheProvider.get());
        LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static MessageManagerFactory create(Provider<BatoConnector> appProvider, Provider<ProfileDao> sessionProvider, Provider<AvatarDao> settingsProvider, Provider<FileStorage> requestQueueProvider, Provider<MessageStore> cacheProvider, Provider<AppDatabase2> databaseProvider) {
        return new MessageManagerFactory(appProvider, sessionProvider, settingsProvider, requestQueueProvider, cacheProvider, databaseProvider);
    }

    public static MessageManager newMessageManager() {
        return new MessageManager();
    }
}
