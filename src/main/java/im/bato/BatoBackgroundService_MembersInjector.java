/*
 * Fills four fields of an existing BatoBackgroundService. injectService calls get on each provider
 * once and passes the result to a static setter that assigns the field directly.
 */
package im.bato;

import dagger.MembersInjector;

import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;
import garteto.profile.ProfileService;

public final class BatoBackgroundService_MembersInjector implements MembersInjector<BatoBackgroundService> {
  /**
   * Supplies a ProfileService that setAnalytics stores in the service's preferences field, not in
   * a field named analytics.
   */
  private Provider<ProfileService> analytics;

  /**
   * Supplies the LoginPresenter stored as connector.
   */
  private Provider<LoginPresenter> preferences;

  private Provider<AppDatabase2> database;

  /**
   * The AppExecutors from this provider land in the field named executor.
   */
  private Provider<AppExecutors> executors;

  public BatoBackgroundService_MembersInjector(
      Provider<ProfileService> analytics,
      Provider<LoginPresenter> preferences,
      Provider<AppDatabase2> database,
      Provider<AppExecutors> executors) {
    this.analytics = analytics;
    this.preferences = preferences;
    this.database = database;
    this.executors = executors;
  }

  @Override
  public void injectMembers(BatoBackgroundService instance) {
    injectService(instance);
  }

  /**
   * The order is fixed, and if a get call throws, the later fields stay unset.
   */
  public void injectService(BatoBackgroundService instance) {
    setAnalytics(instance, analytics.get());
    setConnector(instance, preferences.get());
    setDatabase(instance, database.get());
    setExecutors(instance, executors.get());
  }

  public static void setAnalytics(BatoBackgroundService instance, ProfileService preferences) {
    instance.preferences = preferences;
  }

  public static void setConnector(BatoBackgroundService instance, LoginPresenter connector) {
    instance.connector = connector;
  }

  public static void setDatabase(BatoBackgroundService instance, AppDatabase2 database) {
    instance.database = database;
  }

  public static void setExecutors(BatoBackgroundService instance, AppExecutors executor) {
    instance.executor = executor;
  }
}
