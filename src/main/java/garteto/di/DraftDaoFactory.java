/*
 * Dagger factory for AvatarDao. Each get() takes an AppDatabase from databaseProvider and calls
 * AppModule.provideDraftDao through the static provideDraftDao. Nothing is memoized, so every call
 * reaches the module again.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.profile.AvatarDao;

public final class DraftDaoFactory implements Factory<AvatarDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DraftDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AvatarDao get() {
    return provideDraftDao(module, databaseProvider.get());
  }

  public static DraftDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new DraftDaoFactory(module, databaseProvider);
  }

  /**
   * checkNotNull makes a null DAO fail immediately with a NullPointerException and the message.
   */
  public static AvatarDao provideDraftDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideDraftDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
