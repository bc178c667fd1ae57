/*
 * Fills MainActivity's injected members from fourteen providers, which are assigned only in the
 * constructor. injectMembers casts its argument to MainActivity, so any other object throws
 * ClassCastException. Each injectMainActivity call asks each provider for one value. Eight values
 * go through ActivityMembersInjector setters and six through the static setters here, which assign
 * MainActivity fields directly.
 */
package im.bato.common.activity;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactsChangeObserver;
import im.bato.conversation.loader.MediaLoader;

import garteto.profile.ProfileService;
import garteto.login2.LoginPresenter;
import garteto.format.MusicPlayer;
import dagger.android.DispatchingAndroidInjector;
import garteto.nearby.NearbyInteractor;
import garteto.nearby.NearbyNotificationCache;
import garteto.update.UpdateChecker;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector {
    /**
     * Not final, but assigned only in the constructor.
     */
    private Provider<AppExecutors> appProvider;

    private Provider<AppDatabase2> databaseHelperProvider;

    private Provider<AppDatabase> databaseProvider;

    private Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;

    private Provider<DispatchingAndroidInjector<Object>> factoryProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<MusicPlayer> musicPlayerProvider;

    private Provider<MediaLoader> mediaLoaderProvider;

    private Provider<NearbyNotificationCache> nearbyCacheProvider;

    private Provider<ProfileService> profileServiceProvider;

    private Provider<UpdateChecker> updateCheckerProvider;

    private Provider<NearbyInteractor> nearbyInteractorProvider;

    private Provider<ContactsChangeObserver> contactObserverProvider;

    private Provider<ContentNavigator> navigatorProvider;

    public MainActivity_MembersInjector(
            Provider<AppExecutors> appProvider,
            Provider<AppDatabase2> databaseHelperProvider,
            Provider<AppDatabase> databaseProvider,
            Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<DispatchingAndroidInjector<Object>> factoryProvider,
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<MusicPlayer> musicPlayerProvider,
            Provider<MediaLoader> mediaLoaderProvider,
            Provider<NearbyNotificationCache> nearbyCacheProvider,
            Provider<ProfileService> profileServiceProvider,
            Provider<UpdateChecker> updateCheckerProvider,
            Provider<NearbyInteractor> nearbyInteractorProvider,
            Provider<ContactsChangeObserver> contactObserverProvider,
            Provider<ContentNavigator> navigatorProvider) {
        this.appProvider = appProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.databaseProvider = databaseProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.factoryProvider = factoryProvider;
        this.loginPresenterProvider = loginPresenterProvider;
        this.musicPlayerProvider = musicPlayerProvider;
        this.mediaLoaderProvider = mediaLoaderProvider;
        this.nearbyCacheProvider = nearbyCacheProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.nearbyInteractorProvider = nearbyInteractorProvider;
        this.contactObserverProvider = contactObserverProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The class implements the raw MembersInjector, so the parameter is Object and the cast is
        // what selects MainActivity.
        injectMainActivity((MainActivity) instance);
    }

    public void injectMainActivity(MainActivity instance) {
        // The pairing is by provider: setSettings receives the MusicPlayer, setRepository the
        // NearbyNotificationCache and setCache the LoginPresenter.
        ActivityMembersInjector.setApplication(instance, appProvider.get());
        ActivityMembersInjector.setFactory(instance, factoryProvider.get());
        ActivityMembersInjector.setSettings(instance, musicPlayerProvider.get());
        ActivityMembersInjector.setRepository(instance, nearbyCacheProvider.get());
        ActivityMembersInjector.setDatabase(instance, databaseProvider.get());
        ActivityMembersInjector.setDatabaseHelper(instance, databaseHelperProvider.get());
        ActivityMembersInjector.setCache(instance, loginPresenterProvider.get());
        ActivityMembersInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        // This setRepository is the static one below, which takes a ProfileService, not
        // ActivityMembersInjector.setRepository.
        setRepository(instance, profileServiceProvider.get());
        // setSession stores the NearbyInteractor in nearbyInteractor. setLoader stores the
        // MediaLoader in localFileService.
        setSession(instance, nearbyInteractorProvider.get());
        setLoader(instance, mediaLoaderProvider.get());
        // The ContentNavigator stored here has no FragmentManager yet; setFragmentManager must be
        // called on it before it shows any screen.
        setNavigator(instance, navigatorProvider.get());
        setNotifier(instance, updateCheckerProvider.get());
        setContactManager(instance, contactObserverProvider.get());
    }

    /**
     * Each static setter only assigns the field, so it can be called without an injector instance
     * or its providers.
     */
    public static void setRepository(MainActivity instance, ProfileService profileService) {
        instance.profileRepository = profileService;
    }

    public static void setSession(MainActivity instance, NearbyInteractor conversationRepository) {
        instance.nearbyInteractor = conversationRepository;
    }

    public static void setLoader(MainActivity instance, MediaLoader localFileService) {
        instance.localFileService = localFileService;
    }

    public static void setNavigator(MainActivity instance, ContentNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void setNotifier(MainActivity instance, UpdateChecker updateChecker) {
        instance.updateChecker = updateChecker;
    }

    public static void setContactManager(MainActivity instance,
            ContactsChangeObserver contactObserver) {
        instance.contactObserver = contactObserver;
    }
}
