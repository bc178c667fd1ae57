/*
 * Gives an existing ConnectJobIntentService its BatoConnector by taking one value from the
 * provider and writing it into the service's sessionManager field through a static setter.
 */
package im.bato;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectJobIntentService_MembersInjector implements MembersInjector<ConnectJobIntentService> {
  /**
   * The provider field is final, so it cannot be replaced after construction.
   */
  private final Provider<BatoConnector> sessionManager;

  public ConnectJobIntentService_MembersInjector(Provider<BatoConnector> sessionManager) {
    this.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(ConnectJobIntentService instance) {
    injectService(instance);
  }

  public void injectService(ConnectJobIntentService instance) {
    setJobManager(instance, sessionManager.get());
  }

  public static void setJobManager(ConnectJobIntentService instance, BatoConnector sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
