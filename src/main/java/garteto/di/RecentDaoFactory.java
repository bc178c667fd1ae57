/*
 * Dagger factory for FileMappingDao. get() pulls the AppDatabase from databaseProvider and passes
 * it, with the module, to provideRecentDao, which calls AppModule.provideRecentDao. The factory
 * caches nothing, so every call repeats the lookup and the module call.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.filestorage.FileMappingDao;

public final class RecentDaoFactory implements Factory<FileMappingDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public RecentDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FileMappingDao get() {
    return provideRecentDao(module, databaseProvider.get());
  }

  public static RecentDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new RecentDaoFactory(module, databaseProvider);
  }

  /**
   * Rejects a null DAO with a NullPointerException carrying the message.
   */
  public static FileMappingDao provideRecentDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideRecentDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
