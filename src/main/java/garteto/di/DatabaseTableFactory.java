/*
 * Supplies a FileDao through AppModule.provideUserDao, fed the AppDatabase its provider returns
 * when provide or get runs. The module method must not return null, because checkNotNull throws a
 * NullPointerException with the message below. No FileDao is kept between calls.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import garteto.groupmember.FileDao;
import dagger.internal.Factory;

public final class DatabaseTableFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> database;

  public DatabaseTableFactory(AppModule module, Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    return provide();
  }

  public FileDao provide() {
    // database.get() runs on every call, before the module method.
    return provideChecked(module, database.get());
  }

  public static DatabaseTableFactory create(AppModule module, Provider<AppDatabase> database) {
    return new DatabaseTableFactory(module, database);
  }

  public static FileDao provideChecked(AppModule instance, AppDatabase database) {
    return checkNotNull(instance.provideUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
