/*
 * Supplies a MemberDataSource from AppModule.provideStickerDao, given the AppDatabase from its
 * provider. A null return becomes a NullPointerException carrying the message below. Each call
 * fetches the database and asks the module again.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.groupmember.MemberDataSource;
import dagger.internal.Factory;

public final class DatabaseHelperFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> database;

  public DatabaseHelperFactory(AppModule module, Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MemberDataSource provide() {
    // get and provide share this path, so callers through either method see the same null check.
    return provideChecked(module, database.get());
  }

  public static DatabaseHelperFactory create(AppModule module, Provider<AppDatabase> database) {
    return new DatabaseHelperFactory(module, database);
  }

  public static MemberDataSource provideChecked(AppModule instance, AppDatabase database) {
    return checkNotNull(instance.provideStickerDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
