/*
 * Fills three fields of an existing SendJobIntentService. injectService takes one value from each
 * provider and writes it through a static setter.
 */
package im.bato;

import dagger.MembersInjector;

import javax.inject.Provider;

import garteto.data2.MessageStore;
import garteto.profile.ProfileDao;

public final class SendJobIntentService_MembersInjector implements MembersInjector<SendJobIntentService> {
  /**
   * Setter names differ from what they set. setTracker stores the MessageStore as messageDao,
   * setEventBus stores the ProfileDao as peerResolver, and setJobManager stores the BatoConnector
   * as sessionManager.
   */
  private Provider<MessageStore> messageDao;

  private Provider<ProfileDao> peerResolver;

  private Provider<BatoConnector> sessionManager;

  public SendJobIntentService_MembersInjector(Provider<MessageStore> messageDao,
      Provider<ProfileDao> peerResolver, Provider<BatoConnector> sessionManager) {
    this.messageDao = messageDao;
    this.peerResolver = peerResolver;
    this.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(SendJobIntentService instance) {
    injectService(instance);
  }

  /**
   * A get that throws leaves the remaining fields unset.
   */
  public void injectService(SendJobIntentService instance) {
    setTracker(instance, messageDao.get());
    setEventBus(instance, peerResolver.get());
    setJobManager(instance, sessionManager.get());
  }

  public static void setTracker(SendJobIntentService instance, MessageStore messageDao) {
    instance.messageDao = messageDao;
  }

  public static void setEventBus(SendJobIntentService instance, ProfileDao peerResolver) {
    instance.peerResolver = peerResolver;
  }

  public static void setJobManager(SendJobIntentService instance, BatoConnector sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
