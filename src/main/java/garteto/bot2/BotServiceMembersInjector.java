/*
 * Injects an existing BotService with the same seven dependencies, in the same order, that
 * BotServiceFactory uses when it builds one. injectMembers simply forwards to injectBotService,
 * and the static injectAppExecutor is shared with the factory so both set that field the same way.
 */
package garteto.bot2;

import dagger.MembersInjector;

import im.bato.AppExecutors;
import im.bato.BatoConnector;
import im.bato.common.database.AppDatabase2;

import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.login2.LoginPresenter_MembersInjector;
import garteto.data2.MessageStore;
import garteto.filestorage.FileStorage;

import javax.inject.Provider;

public final class BotServiceMembersInjector implements MembersInjector<BotService> {
  private Provider<BatoConnector> applicationProvider;

  private Provider<ProfileDao> userRepositoryProvider;

  private Provider<AvatarDao> botRepositoryProvider;

  private Provider<FileStorage> loggerProvider;

  private Provider<MessageStore> configProvider;

  private Provider<AppDatabase2> databaseProvider;

  private Provider<AppExecutors> appExecutorProvider;

  public BotServiceMembersInjector(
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

  @Override
  public void injectMembers(BotService instance) {
    injectBotService(instance);
  }

  /**
   * Inherited members are set first through LoginPresenter_MembersInjector, then appExecutor; each
   * call fetches every provider again and replaces the previous values.
   */
  public void injectBotService(BotService instance) {
    LoginPresenter_MembersInjector.injectClient(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectSettings(instance, userRepositoryProvider.get());
    LoginPresenter_MembersInjector.injectPreferences(instance, botRepositoryProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, loggerProvider.get());
    LoginPresenter_MembersInjector.injectRepository(instance, configProvider.get());
    LoginPresenter_MembersInjector.injectDatabase(instance, databaseProvider.get());
    injectAppExecutor(instance, appExecutorProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class shares BotService's
   * package.
   */
  public static void injectAppExecutor(BotService instance, AppExecutors appExecutor) {
    instance.appExecutor = appExecutor;
  }
}
