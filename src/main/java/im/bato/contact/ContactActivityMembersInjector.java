/*
 * Fills an AddContactFragment's injected members from the five providers passed to the
 * constructor. injectMembers only delegates to injectContactActivity. The static setRepository can
 * be called without an instance of this injector. The fragment gets whatever its providers return,
 * so whether values are shared between fragments depends on the providers, not on this class.
 */
package im.bato.contact;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseFragmentMembersInjector;
import im.bato.common.activity.ContentNavigator;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;

public final class ContactActivityMembersInjector implements MembersInjector<AddContactFragment> {
  private Provider<AppExecutors> applicationProvider;

  private Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ContentNavigator> activityProvider;

  private Provider<LoginPresenter> trackerProvider;

  private Provider<ContactManager> repositoryProvider;

  /**
   * The providers are only stored here. A null provider is accepted and fails with a
   * NullPointerException only when an injection reads it.
   */
  public ContactActivityMembersInjector(
      Provider<AppExecutors> applicationProvider,
      Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ContentNavigator> activityProvider,
      Provider<LoginPresenter> trackerProvider,
      Provider<ContactManager> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityProvider = activityProvider;
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(AddContactFragment instance) {
    injectContactActivity(instance);
  }

  /**
   * The four base-fragment members are set through BaseFragmentMembersInjector before the contact
   * repository. Each provider is read once per injection.
   */
  public void injectContactActivity(AddContactFragment instance) {
    // Provider.get() runs at injection time, not at construction, so a provider that throws makes
    // injectMembers throw and leaves the fragment partly injected.
    BaseFragmentMembersInjector.injectApp(instance, applicationProvider.get());
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragmentMembersInjector.injectNavigator(instance, activityProvider.get());
    BaseFragmentMembersInjector.injectConnectionManager(instance, trackerProvider.get());
    setRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, so AddContactFragment must stay in this package.
   */
  public static void setRepository(AddContactFragment instance, ContactManager repository) {
    instance.repository = repository;
  }
}
