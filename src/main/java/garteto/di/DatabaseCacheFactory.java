/*
 * Supplies a ProfileDao by handing the AppDatabase from its provider to
 * AppModule.provideMessageDao and rejecting a null return. The database provider is consulted on
 * each call, so the result is whatever the module yields for that database instance.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.profile.ProfileDao;

public final class DatabaseCacheFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> database;

  public DatabaseCacheFactory(AppModule module, Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ProfileDao provide() {
    return provideChecked(module, database.get());
  }

  public static DatabaseCacheFactory create(AppModule module, Provider<AppDatabase> database) {
    return new DatabaseCacheFactory(module, database);
  }

  public static ProfileDao provideChecked(AppModule instance, AppDatabase database) {
    // The static form runs the same check when an AppDatabase is already in hand, with no provider
    // needed.
    return checkNotNull(instance.provideMessageDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
