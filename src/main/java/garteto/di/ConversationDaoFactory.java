/*
 * Dagger factory for ProfileListDao. get() fetches the AppDatabase from databaseProvider and
 * passes it, with the module, to provideConversationDao, which delegates to
 * AppModule.provideConversationDao. Only the module and provider are stored, so any caching of the
 * result is left to whatever wraps this factory.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.typing.ProfileListDao;

public final class ConversationDaoFactory implements Factory<ProfileListDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ConversationDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileListDao get() {
    return provideConversationDao(module, databaseProvider.get());
  }

  public static ConversationDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new ConversationDaoFactory(module, databaseProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message.
   */
  public static ProfileListDao provideConversationDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideConversationDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
