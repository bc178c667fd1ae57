/*
 * Dagger members injector for NearbyFragment. It stores five providers and asks none for a value
 * until injection. injectMembers hands off to injectFields, which sets the four base-fragment
 * dependencies through BaseFragmentMembersInjector and then the fragment's own loader field. A
 * fresh value is requested from each provider on every injection. The static injectLoader writes
 * the fragment's package-private loader field directly and can be used without an injector
 * instance.
 */
package garteto.nearby;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.activity.ContentNavigator;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;

public final class NearbyFragment_MembersInjector implements MembersInjector<NearbyFragment> {
    private Provider<AppExecutors> appProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<ContentNavigator> activityProvider;

    private Provider<LoginPresenter> analyticsProvider;

    private Provider<MediaLoader> loaderProvider;

    /**
     * Only stores the providers; nothing is created until a fragment is injected.
     */
    public NearbyFragment_MembersInjector(
            Provider<AppExecutors> appProvider,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<ContentNavigator> activityProvider,
            Provider<LoginPresenter> analyticsProvider,
            Provider<MediaLoader> loaderProvider) {
        this.appProvider = appProvider;
        this.viewModelFactory = viewModelFactory;
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public void injectMembers(NearbyFragment instance) {
        injectFields(instance);
    }

    public void injectFields(NearbyFragment instance) {
        // Base-class fields are set before the fragment's own loader.
        BaseFragmentMembersInjector.injectApp(instance, appProvider.get());
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        BaseFragmentMembersInjector.injectNavigator(instance, activityProvider.get());
        BaseFragmentMembersInjector.injectConnectionManager(instance, analyticsProvider.get());
        injectLoader(instance, loaderProvider.get());
    }

    /**
     * Assigns the field directly, so the injector must share the fragment's package.
     */
    public static void injectLoader(NearbyFragment instance, MediaLoader loader) {
        instance.loader = loader;
    }
}
