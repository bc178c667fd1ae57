/*
 * Dagger members injector for ConversationListFragment. It holds one provider per dependency, and
 * on injectMembers it calls get on each provider and writes the result into the fragment. The four
 * base-fragment fields are written through BaseFragmentMembersInjector. The MediaLoader is written
 * through the static injectConversationLoader, which can assign the package-private field directly
 * because both classes share a package.
 */
package garteto.typing;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.activity.ContentNavigator;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;

public final class ConversationListFragmentInjector implements MembersInjector<ConversationListFragment> {

    private Provider<AppExecutors> appProvider;

    private Provider<ContentNavigator> activityHelperProvider;

    /**
     * Supplies the LoginPresenter that injectMembers passes to injectConnectionManager.
     */
    private Provider<LoginPresenter> analyticsProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private Provider<MediaLoader> conversationLoaderProvider;

    /**
     * Providers are stored, not resolved, so nothing is obtained until injectMembers runs.
     */
    public ConversationListFragmentInjector(
            Provider<AppExecutors> appProvider,
            Provider<ContentNavigator> activityHelperProvider,
            Provider<LoginPresenter> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<MediaLoader> conversationLoaderProvider) {
        this.appProvider = appProvider;
        this.activityHelperProvider = activityHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
    }

    @Override
    public void injectMembers(ConversationListFragment instance) {
        // The base fields are written before the loader, and each provider's get runs once per
        // injectMembers call.
        BaseFragmentMembersInjector.injectApp(instance, appProvider.get());
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BaseFragmentMembersInjector.injectNavigator(instance, activityHelperProvider.get());
        BaseFragmentMembersInjector.injectConnectionManager(instance, analyticsProvider.get());
        injectConversationLoader(instance, conversationLoaderProvider.get());
    }

    public static void injectConversationLoader(ConversationListFragment instance, MediaLoader loader) {
        instance.conversationLoader = loader;
    }
}
