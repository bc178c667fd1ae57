/*
 * Builds a fully injected BotService on each get call. It creates a new instance, sets six
 * inherited members through LoginPresenter_MembersInjector, then sets the appExecutor that
 * executeRequest runs on. It holds one provider per member and reads each once per build, so
 * whether services share these objects depends on the providers. BotServiceMembersInjector
 * performs the same injection on an existing instance.
 */
package garteto.bot2;

import im.bato.AppExecutors;
import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import dagger.internal.Factory;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.data2.MessageStore;
import garteto.filestorage.FileStorage;

import javax.inject.Provider;

public final class BotServiceFactory implements Factory {
  private final Provider<BatoConnector> applicationProvider;

  private final Provider<ProfileDao> userRepositoryProvider;

  private final Provider<AvatarDao> botRepositoryProvider;

  private final Provider<FileStorage> loggerProvider;

  private final Provider<MessageStore> configProvider;

  private final Provider<AppDatabase2> databaseProvider;

  private final Provider<AppExecutors> appExecutorProvider;

  @Override
  public Object get() {
    return createBotService();
  }

  /**
   * Constructor parameters map one to one onto the fields; the order matches create and
   * BotServiceMembersInjector's constructor.
   */
  public BotServiceFactory(
      Provider<BatoConnector> applicationProvider,
      Provider<ProfileDao> userRepositoryProvider,
      Provider<AvatarDao> botRepositoryProvider,
      Provider<FileStorage> loggerProvider,
      Provider<MessageStore> configProvider,
      Provider<AppDatabase2> databaseProvider,
      Provider<AppExecutors> appExecutorProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.botRepositoryProvider = botRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.appExecutorProvider = appExecutorProvider;
  }

  public BotService createBotService() {
    // The client, settings, preferences, storage, repository and database members all belong to
    // the base class, so they are set first; appExecutor is this class's own field.
    BotService instance = newBotService();
    LoginPresenter_MembersInjector.injectClient(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, userRepositoryProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, botRepositoryProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, loggerProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, configProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
    BotServiceMembersInjector.injectAppExecutor(instance, appExecutorProvider.get());
    return instance;
  }

  public static BotServiceFactory create(
      Provider<BatoConnector> applicationProvider,
      Provider<ProfileDao> userRepositoryProvider,
      Provider<AvatarDao> botRepositoryProvider,
      Provider<FileStorage> loggerProvider,
      Provider<MessageStore> configProvider,
      Provider<AppDatabase2> databaseProvider,
      Provider<AppExecutors> appExecutorProvider) {
    return new BotServiceFactory(applicationProvider, userRepositoryProvider, botRepositoryProvider, loggerProvider, configProvider, databaseProvider, appExecutorProvider);
  }

  /**
   * Returns an instance with nothing injected; appExecutor stays null until injectAppExecutor
   * runs, so its HTTP methods need injection first.
   */
  public static BotService newBotService() {
    return new BotService();
  }
}
