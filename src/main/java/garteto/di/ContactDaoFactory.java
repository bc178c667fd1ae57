/*
 * Dagger factory for the ContactRepository binding. get() pulls an AppDatabase from
 * databaseProvider and passes it, with the stored AppModule, to provideContactDao, which delegates
 * to the module method of the same name. Nothing is cached, so each get() repeats the lookup and
 * the module call.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase;
import im.bato.contact.ContactRepository;

import javax.inject.Provider;

public final class ContactDaoFactory implements Factory<ContactRepository> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ContactDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactRepository get() {
    return provideContactDao(module, databaseProvider.get());
  }

  public static ContactDaoFactory create(AppModule module, Provider<AppDatabase> databaseProvider) {
    return new ContactDaoFactory(module, databaseProvider);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message rather than
   * returning null.
   */
  public static ContactRepository provideContactDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideContactDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
