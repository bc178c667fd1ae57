/*
 * Dagger members injector for NearbyBottomSheetFragment. It keeps six providers and resolves none
 * of them until injection time. injectMembers hands off to injectFields, which first sets the four
 * base-fragment dependencies through BaseFragmentMembersInjector and then the fragment's own
 * presenter and loader fields. The static inject helpers write the fragment's package-private
 * fields directly, so they can be used with an existing instance without building an injector.
 */
package garteto.nearby;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.ConversationViewModel2;
import im.bato.common.activity.ContentNavigator;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;

public final class NearbyBottomSheetFragment_MembersInjector<T extends ViewDataBinding, V extends ConversationViewModel2>
        implements MembersInjector<NearbyBottomSheetFragment<T, V>> {
    private Provider<AppExecutors> appProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<ContentNavigator> activityProvider;

    private Provider<LoginPresenter> analyticsProvider;

    private Provider<NearbyInteractor> presenterProvider;

    private Provider<MediaLoader> loaderProvider;

    /**
     * Only stores the providers, so dependency creation is deferred until a fragment is injected.
     */
    public NearbyBottomSheetFragment_MembersInjector(
            Provider<AppExecutors> appProvider,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<ContentNavigator> activityProvider,
            Provider<LoginPresenter> analyticsProvider,
            Provider<NearbyInteractor> presenterProvider,
            Provider<MediaLoader> loaderProvider) {
        this.appProvider = appProvider;
        this.viewModelFactory = viewModelFactory;
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public void injectMembers(NearbyBottomSheetFragment<T, V> instance) {
        // Injection is the whole of injectFields, so one call populates every field of the
        // fragment.
        injectFields(instance);
    }

    public void injectFields(NearbyBottomSheetFragment<T, V> instance) {
        // Base-class fields are set before the subclass's own fields, and each provider is asked
        // for a value on every injection.
        BaseFragmentMembersInjector.injectApp(instance, appProvider.get());
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        BaseFragmentMembersInjector.injectNavigator(instance, activityProvider.get());
        BaseFragmentMembersInjector.injectConnectionManager(instance, analyticsProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectLoader(instance, loaderProvider.get());
    }

    /**
     * Static and generic in the same binding and view-model types as the fragment, so it accepts
     * any parameterization of it.
     */
    public static <T extends ViewDataBinding, V extends ConversationViewModel2> void injectPresenter(
            NearbyBottomSheetFragment<T, V> instance, NearbyInteractor presenter) {
        instance.presenter = presenter;
    }

    public static <T extends ViewDataBinding, V extends ConversationViewModel2> void injectLoader(
            NearbyBottomSheetFragment<T, V> instance, MediaLoader loader) {
        instance.loader = loader;
    }
}
