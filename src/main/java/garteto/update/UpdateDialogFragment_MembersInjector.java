/*
 * Injects an existing UpdateDialogFragment from seven providers. injectFields first fills four
 * base-fragment fields through BaseFragmentMembersInjector, then the three @Inject fields that
 * UpdateDialogFragment declares, through this class's static setters. analyticsProvider supplies
 * the connection manager and activityProvider supplies the navigator. Every call takes a fresh get
 * from each provider.
 */
package garteto.update;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.activity.ContentNavigator;
import im.bato.common.database.AppDatabase2;
import im.bato.conversation.loader.MediaLoader;

import garteto.login2.LoginPresenter;

import javax.inject.Provider;

public final class UpdateDialogFragment_MembersInjector implements MembersInjector {

    private Provider<LoginPresenter> analyticsProvider;

    private Provider<AppExecutors> appProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private Provider<ContentNavigator> activityProvider;

    private Provider<UpdateChecker> updateCheckerProvider;

    private Provider<MediaLoader> loaderProvider;

    private Provider<AppDatabase2> databaseProvider;

    /**
     * The constructor's parameter order differs from the order injectFields uses, so callers must
     * pass the providers in the order listed here.
     */
    public UpdateDialogFragment_MembersInjector(
            Provider<LoginPresenter> analyticsProvider,
            Provider<AppExecutors> appProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ContentNavigator> activityProvider,
            Provider<UpdateChecker> updateCheckerProvider,
            Provider<MediaLoader> loaderProvider,
            Provider<AppDatabase2> databaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appProvider = appProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.activityProvider = activityProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.loaderProvider = loaderProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Any other instance type throws ClassCastException.
        injectFields((UpdateDialogFragment) instance);
    }

    public void injectFields(UpdateDialogFragment dialogFragment) {
        // The base fields are set first, then the dialog's own fields.
        BaseFragmentMembersInjector.injectApp(dialogFragment, appProvider.get());
        BaseFragmentMembersInjector.injectViewModelFactory(dialogFragment, viewModelFactoryProvider.get());
        BaseFragmentMembersInjector.injectNavigator(dialogFragment, activityProvider.get());
        BaseFragmentMembersInjector.injectConnectionManager(dialogFragment, analyticsProvider.get());
        injectUpdateChecker(dialogFragment, updateCheckerProvider.get());
        injectMediaLoader(dialogFragment, loaderProvider.get());
        injectDatabase(dialogFragment, databaseProvider.get());
    }

    public static void injectUpdateChecker(UpdateDialogFragment dialogFragment, UpdateChecker updateChecker4) {
        dialogFragment.updateChecker = updateChecker4;
    }

    public static void injectMediaLoader(UpdateDialogFragment dialogFragment, MediaLoader mediaLoader2) {
        dialogFragment.mediaLoader = mediaLoader2;
    }

    public static void injectDatabase(UpdateDialogFragment dialogFragment, AppDatabase2 appDatabase2) {
        dialogFragment.database = appDatabase2;
    }
}
