/*
 * Supplies a MessageQuery by passing the provider's AppDatabase to AppModule.provideSettingsDao
 * and checking that the result is not null. It holds only the module and the provider and stores
 * no MessageQuery, so sharing across repeated calls depends on the module.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.channel.MessageQuery;

public final class DatabaseRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> database;

  public DatabaseRepositoryFactory(AppModule module, Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MessageQuery provide() {
    return provideChecked(module, database.get());
  }

  public static DatabaseRepositoryFactory create(AppModule module,
      Provider<AppDatabase> database) {
    return new DatabaseRepositoryFactory(module, database);
  }

  public static MessageQuery provideChecked(AppModule instance, AppDatabase database) {
    return checkNotNull(instance.provideSettingsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
