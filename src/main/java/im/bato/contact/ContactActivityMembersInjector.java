package im.bato.contact;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.common.BaseActivityMembersInjector;
import im.bato.common.activity.ContentNavigator;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;

public final class ContactActivityMembersInjector implements MembersInjector<ContactActivity> {
  private Provider<AppExecutors> applicationProvider;

  private Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ContentNavigator> activityProvider;

  private Provider<LoginPresenter> trackerProvider;

  private Provider<ContactManager> repositoryProvider;

  @Override
  public void injectMembers(ContactActivity instance) {
    injectContactActivity(instance);
  }

  /**
   * The four base-activity members are set through BaseActivityMembersInjector before the contact
   * repository. Each provider is read once per injection.
   */
  public void injectContactActivity(ContactActivity instance) {
    BaseActivityMembersInjector.setAppExecutors(instance, applicationProvider.get());
    BaseActivityMembersInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.setContentNavigator(instance, activityProvider.get());
    BaseActivityMembersInjector.setLoginPresenter(instance, trackerProvider.get());
    setRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, so ContactActivity must stay in this package.
   */
  public static void setRepository(ContactActivity instance, ContactManager repository) {
    instance.repository = repository;
  }
}
