/*
 * Fills a conversation fragment's dependencies from six providers given to the constructor. Each
 * injection asks every provider for a value once. Four of those values go to the static setters of
 * the common injector, and the media loader and package name are written straight into the
 * fragment's fields. The same stored providers serve every later injection.
 */
package garteto.messages;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.activity.ContentNavigator;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Named;
import javax.inject.Provider;

import garteto.login2.LoginPresenter;

/**
 * Injects fields into any BaseConversationFragment. V only types the fragment and is not checked
 * at runtime.
 */
@SuppressWarnings("all")
public final class BaseFragmentMembersInjector<V extends ConversationViewModel> implements MembersInjector {
  private Provider<AppExecutors> activityProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ContentNavigator> toolbarProvider;

  private Provider<LoginPresenter> dialogProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<String> packageNameProvider;

  /**
   * Only stores the providers. None is asked for a value until a fragment is injected.
   */
  public BaseFragmentMembersInjector(
      Provider<AppExecutors> activityProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ContentNavigator> toolbarProvider,
      Provider<LoginPresenter> dialogProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<String> packageNameProvider) {
    this.activityProvider = activityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toolbarProvider = toolbarProvider;
    this.dialogProvider = dialogProvider;
    this.loaderProvider = loaderProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Raw, unchecked cast. A non-fragment argument throws ClassCastException.
    injectFragment((BaseConversationFragment) instance);
  }

  public void injectFragment(BaseConversationFragment<V> instance) {
    // Shared fragment members are set first, then this class's loader and package name.
    im.bato.common.BaseFragmentMembersInjector.injectApp(instance, activityProvider.get());
    im.bato.common.BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    im.bato.common.BaseFragmentMembersInjector.injectNavigator(instance, toolbarProvider.get());
    im.bato.common.BaseFragmentMembersInjector.injectConnectionManager(instance, dialogProvider.get());
    // Each get() runs again on every injection, so whether fragments share one loader or get new
    // ones depends on what the provider returns.
    setLoader(instance, loaderProvider.get());
    setPackageName(instance, packageNameProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the fragment's mediaLoader field must be
   * visible from this package, and a null loader is stored as is.
   */
  public static <V extends ConversationViewModel> void setLoader(
      BaseConversationFragment<V> instance, MediaLoader loader) {
    instance.mediaLoader = loader;
  }

  /**
   * The qualifier picks the String binding named packageName rather than any other String binding.
   */
  @Named("packageName")
  public static <V extends ConversationViewModel> void setPackageName(
      BaseConversationFragment<V> instance, String packageName) {
    // As with the loader, the value is stored unchanged, null included.
    instance.appPackage = packageName;
  }
}
