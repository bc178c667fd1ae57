/*
 * Supplies a MessageStore by passing the AppDatabase its provider returns to
 * AppModule.provideMediaDao. MessageStore is also the type ConversationLoaderFactory reads from
 * its MessageStore provider. Nothing is cached here, and a null result throws a
 * NullPointerException with the message below.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import im.bato.common.database.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.data2.MessageStore;

public final class DatabaseDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDatabase> database;

  public DatabaseDaoFactory(AppModule module, Provider<AppDatabase> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MessageStore provide() {
    return provideChecked(module, database.get());
  }

  public static DatabaseDaoFactory create(AppModule module, Provider<AppDatabase> database) {
    return new DatabaseDaoFactory(module, database);
  }

  public static MessageStore provideChecked(AppModule instance, AppDatabase database) {
    return checkNotNull(instance.provideMediaDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
