/*
 * Fills the dependency fields of a BaseActivity for Dagger. The constructor stores eight
 * providers. injectMembers passes the activity to injectFields, which asks each provider for one
 * value per call and writes it into the matching activity field through a static setter. The
 * setters are public and static, so a single field can also be set without a full injection.
 * Several provider and setter names differ from the field they fill, so follow each setter body to
 * see which field gets which value.
 */
package im.bato.common.activity;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseViewModel;
import im.bato.common.database.AppDatabase;
import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;
import garteto.nearby.NearbyNotificationCache;
import garteto.format.MusicPlayer;
import garteto.login2.LoginPresenter;

/**
 * The type parameters only narrow the BaseActivity type, and the injection steps are the same for
 * any binding and view model pair.
 */
public final class ActivityMembersInjector<T extends ViewDataBinding,V extends BaseViewModel> implements MembersInjector<BaseActivity<T,V>> {

    private Provider<AppExecutors> application;
    private Provider<DispatchingAndroidInjector<Object>> factory;
    /**
     * Supplies the MusicPlayer that setSettings stores in musicPlayer.
     */
    private Provider<MusicPlayer> settings;
    private Provider<NearbyNotificationCache> repository;
    private Provider<AppDatabase> database;
    /**
     * Supplies the AppDatabase2 that setDatabaseHelper stores in preferenceRepository.
     */
    private Provider<AppDatabase2> databaseHelper;
    /**
     * Supplies the LoginPresenter that setCache stores in sessionManager.
     */
    private Provider<LoginPresenter> cache;
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Only stores the providers and never calls get(), so no dependency is obtained until
     * injectFields runs.
     */
    public ActivityMembersInjector(
            Provider<AppExecutors> application,
            Provider<DispatchingAndroidInjector<Object>> factory,
            Provider<MusicPlayer> settings,
            Provider<NearbyNotificationCache> repository,
            Provider<AppDatabase> database,
            Provider<AppDatabase2> databaseHelper,
            Provider<LoginPresenter> cache,
            Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.application = application;
        this.factory = factory;
        this.settings = settings;
        this.repository = repository;
        this.database = database;
        this.databaseHelper = databaseHelper;
        this.cache = cache;
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(BaseActivity<T, V> instance) {
        // Delegates so that the framework entry point and the public injectFields run the same
        // steps.
        injectFields(instance);
    }

    /**
     * Calls get() on all eight providers in a fixed order. If one provider throws, the fields set
     * before it keep their new values and the later fields are left untouched.
     */
    public void injectFields(final BaseActivity<T,V> instance) {
        ActivityMembersInjector.setApplication(instance, application.get());
        ActivityMembersInjector.setFactory(instance, factory.get());
        ActivityMembersInjector.setSettings(instance, settings.get());
        ActivityMembersInjector.setRepository(instance, repository.get());
        ActivityMembersInjector.setDatabase(instance, database.get());
        ActivityMembersInjector.setDatabaseHelper(instance, databaseHelper.get());
        ActivityMembersInjector.setCache(instance, cache.get());
        ActivityMembersInjector.setViewModelFactory(instance, viewModelFactory.get());
    }

    public static <T extends ViewDataBinding,V extends BaseViewModel> void setApplication(final BaseActivity<T,V> instance,
                                                                                                   final AppExecutors application) {
        // Writes the field directly, so the field must be accessible from this package.
        instance.appExecutors = application;
    }


    public static <T extends ViewDataBinding,V extends BaseViewModel> void setFactory(final BaseActivity<T,V> instance,
                                                                                               final DispatchingAndroidInjector<Object> factory) {
        // Stores the DispatchingAndroidInjector that dagger.android uses to look up the injector
        // for an object by its class.
        instance.androidInjector = factory;
    }


    public static <T extends ViewDataBinding,V extends BaseViewModel> void setSettings(final BaseActivity<T,V> instance,
                                                                                                final MusicPlayer settings) {
        instance.musicPlayer=settings;
    }

    public static <T extends ViewDataBinding,V extends BaseViewModel> void setRepository(final BaseActivity<T,V> instance,
                                                                                                  final NearbyNotificationCache repository) {
        instance.nearbyRepository = repository;
    }

    public static <T extends ViewDataBinding,V extends BaseViewModel> void setDatabase(final BaseActivity<T,V> instance,
                                                                                                 final AppDatabase database) {
        instance.database = database;
    }



    public static <T extends ViewDataBinding,V extends BaseViewModel> void setDatabaseHelper(final BaseActivity<T,V> instance,
                                                                                                      final AppDatabase2 databaseHelper) {
        instance.preferenceRepository = databaseHelper;
    }


    public static <T extends ViewDataBinding,V extends BaseViewModel> void setCache(final BaseActivity<T,V> instance,
                                                                                                 final LoginPresenter cache) {
        instance.sessionManager = cache;
    }


    public static <T extends ViewDataBinding,V extends BaseViewModel> void setViewModelFactory(final BaseActivity<T,V> instance,
                                                                                                        final ViewModelProvider.Factory viewModelFactory) {
        // Last step of injectFields, so viewModelFactory is the final field written.
        instance.viewModelFactory = viewModelFactory;
    }}
