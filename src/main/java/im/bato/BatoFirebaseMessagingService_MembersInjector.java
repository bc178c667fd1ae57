/*
 * Gives an existing BatoFirebaseMessagingService its BatoConnector. injectMembers forwards to
 * injectService, which takes one value from the provider and writes it into the pushManager field.
 */
package im.bato;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatoFirebaseMessagingService_MembersInjector implements MembersInjector<BatoFirebaseMessagingService> {
  private Provider<BatoConnector> pushManager;

  public BatoFirebaseMessagingService_MembersInjector(
      Provider<BatoConnector> pushManager) {
    this.pushManager = pushManager;
  }

  @Override
  public void injectMembers(BatoFirebaseMessagingService instance) {
    injectService(instance);
  }

  public void injectService(BatoFirebaseMessagingService instance) {
    // get runs once per injection, so repeated injections share the connector only if the provider
    // is scoped.
    setNotificationManager(instance, pushManager.get());
  }

  public static void setNotificationManager(BatoFirebaseMessagingService instance,
      BatoConnector pushManager) {
    instance.pushManager = pushManager;
  }
}
