/*
 * Dagger factory for ContactsChangeObserver. At each get() it obtains an AppDatabase2 from
 * preferencesProvider and passes it to AppModule.provideContactStore. The static create and
 * provide methods let callers either hold a factory instance or call the module directly with an
 * AppDatabase2 they already have.
 */
package garteto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase2;
import im.bato.contact.ContactsChangeObserver;

import javax.inject.Provider;

public final class ContactStoreFactory implements Factory<ContactsChangeObserver> {
  private final AppModule module;

  private final Provider<AppDatabase2> preferencesProvider;

  public ContactStoreFactory(AppModule module, Provider<AppDatabase2> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContactsChangeObserver get() {
    return provideContactStore(module, preferencesProvider.get());
  }

  public static ContactStoreFactory create(AppModule module, Provider<AppDatabase2> preferencesProvider) {
    return new ContactStoreFactory(module, preferencesProvider);
  }

  /**
   * Rejects a null result with a NullPointerException, because the binding is declared non-null.
   */
  public static ContactsChangeObserver provideContactStore(AppModule instance, AppDatabase2 preferences) {
    return Preconditions.checkNotNull(instance.provideContactStore(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
