/*
 * Fills the fields of an existing BatoApplication from ten providers. injectMembers forwards to
 * injectApplication, which calls get on each provider once, in a fixed order. Each result goes to
 * a static setter that assigns one field of the application directly. The static setters need no
 * injector instance, and they compile only while those fields are visible to classes in package
 * im.bato.
 */
package im.bato;

import dagger.MembersInjector;

import im.bato.common.NotificationHelper;
import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactsChangeObserver;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.login2.LoginPresenter;
import garteto.data2.MessageStore;
import garteto.profile.ProfileService;

public final class BatoApplication_MembersInjector implements MembersInjector<BatoApplication> {
  /**
   * Provider field names do not match the values they supply or the fields they fill, so
   * injectApplication is the only record of the wiring. For example, the preferences provider
   * yields a LoginPresenter that ends up in instance.connector.
   */
  private Provider<dagger.android.DispatchingAndroidInjector<Object>> dispatcher;

  private Provider<LoginPresenter> preferences;

  private Provider<ProfileService> analytics;

  private Provider<BatoConnector> notificationManager;

  private Provider<ContactFetcher> contactManager;

  private Provider<MediaLoader> conversationLoader;

  private Provider<ContactsChangeObserver> accountManager;

  private Provider<NotificationHelper> contentStore;

  private Provider<AppDatabase2> database;

  private Provider<MessageStore> tracker;

  /**
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of wiring the wrong object.
   */
  public BatoApplication_MembersInjector(
      Provider<dagger.android.DispatchingAndroidInjector<Object>> dispatcher,
      Provider<LoginPresenter> preferences,
      Provider<ProfileService> analytics,
      Provider<BatoConnector> notificationManager,
      Provider<ContactFetcher> contactManager,
      Provider<MediaLoader> conversationLoader,
      Provider<ContactsChangeObserver> accountManager,
      Provider<NotificationHelper> contentStore,
      Provider<AppDatabase2> database,
      Provider<MessageStore> tracker) {
    this.dispatcher = dispatcher;
    this.preferences = preferences;
    this.analytics = analytics;
    this.notificationManager = notificationManager;
    this.contactManager = contactManager;
    this.conversationLoader = conversationLoader;
    this.accountManager = accountManager;
    this.contentStore = contentStore;
    this.database = database;
    this.tracker = tracker;
  }

  @Override
  public void injectMembers(BatoApplication instance) {
    injectApplication(instance);
  }

  /**
   * If any provider's get throws, the fields after it in this sequence stay unset. Whether two
   * injections share objects depends on each provider's scope, not on this class.
   */
  public void injectApplication(BatoApplication instance) {
    setDispatcher(instance, dispatcher.get());
    setConnector(instance, preferences.get());
    // The analytics provider supplies the ProfileService stored as calendarSettings, and the
    // notificationManager provider below supplies the BatoConnector stored as sessionManager.
    setAnalytics(instance, analytics.get());
    setNotificationManager(instance, notificationManager.get());
    setContactManager(instance, contactManager.get());
    setConversationLoader(instance, conversationLoader.get());
    // accountManager supplies the ContactsChangeObserver stored as contactObserver. contentStore
    // supplies the NotificationHelper stored as notifier, and tracker supplies the MessageStore
    // stored as messageDao.
    setAccountManager(instance, accountManager.get());
    setContentStore(instance, contentStore.get());
    setDatabase(instance, database.get());
    setMessageDao(instance, tracker.get());
  }

  public static void setDispatcher(BatoApplication instance, dagger.android.DispatchingAndroidInjector<Object> dispatcher) {
    instance.androidInjector = dispatcher;
  }

  public static void setConnector(BatoApplication instance, LoginPresenter connector) {
    instance.connector = connector;
  }

  public static void setAnalytics(BatoApplication instance, ProfileService calendarSettings) {
    instance.calendarSettings = calendarSettings;
  }

  public static void setNotificationManager(BatoApplication instance,
      BatoConnector sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void setContactManager(BatoApplication instance, ContactFetcher contactSyncer) {
    instance.contactSyncer = contactSyncer;
  }

  public static void setConversationLoader(BatoApplication instance,
      MediaLoader conversationLoader) {
    instance.conversationLoader = conversationLoader;
  }

  public static void setAccountManager(BatoApplication instance,
      ContactsChangeObserver contactObserver) {
    instance.contactObserver = contactObserver;
  }

  public static void setContentStore(BatoApplication instance, NotificationHelper notifier) {
    instance.notifier = notifier;
  }

  public static void setDatabase(BatoApplication instance, AppDatabase2 database) {
    instance.database = database;
  }

  public static void setMessageDao(BatoApplication instance, MessageStore messageDao) {
    instance.messageDao = messageDao;
  }
}
