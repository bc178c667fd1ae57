/*
 * A Dagger members injector that fills BaseFragment's four @Inject fields from the providers it
 * holds. injectMembers casts its argument to BaseFragment, so any other object throws
 * ClassCastException. Each injectFields call asks every provider for a value once; whether that is
 * a new instance depends on the provider's binding scope. The public static setters let injectors
 * of subclasses set the same fields. Injection must finish before onCreate, because that is where
 * viewModelFactory is first read.
 */
package im.bato.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.activity.ContentNavigator;
import garteto.login2.LoginPresenter;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> implements MembersInjector {
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<AppExecutors> appProvider;
    private Provider<ContentNavigator> navigatorProvider;
    private Provider<LoginPresenter> connectionManagerProvider;

    public BaseFragmentMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appProvider,
            Provider<ContentNavigator> navigatorProvider,
            Provider<LoginPresenter> connectionManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appProvider = appProvider;
        this.navigatorProvider = navigatorProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast is unchecked; because of erasure, the type parameters are not verified at
        // runtime.
        injectFields((BaseFragment<T, B, V>) instance);
    }

    /**
     * The four assignments are independent of each other, so their order does not matter.
     */
    public void injectFields(BaseFragment<T, B, V> instance) {
        injectApp(instance, appProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectConnectionManager(instance, connectionManagerProvider.get());
    }

    public static <T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> void injectApp(BaseFragment<T, B, V> instance, AppExecutors app) {
        instance.appManager = app;
    }

    public static <T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> void injectViewModelFactory(BaseFragment<T, B, V> instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static <T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> void injectNavigator(BaseFragment<T, B, V> instance, ContentNavigator navigator) {
        instance.navigator = navigator;
    }

    public static <T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> void injectConnectionManager(BaseFragment<T, B, V> instance, LoginPresenter connectionManager) {
        instance.connectionManager = connectionManager;
    }
}
