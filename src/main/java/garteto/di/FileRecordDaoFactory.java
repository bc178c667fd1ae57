/*
 * Dagger factory for RelationDao. Its static provideFileRecordDao calls
 * AppModule.provideDownloadDao, the module method that returns RelationDao, so the two method
 * names need not match. get() supplies the AppDatabase from databaseProvider on every call.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.relation.RelationDao;

public final class FileRecordDaoFactory implements Factory<RelationDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public FileRecordDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RelationDao get() {
    return provideFileRecordDao(module, databaseProvider.get());
  }

  public static FileRecordDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new FileRecordDaoFactory(module, databaseProvider);
  }

  /**
   * A null result raises a NullPointerException with the message instead of being returned.
   */
  public static RelationDao provideFileRecordDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideDownloadDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
