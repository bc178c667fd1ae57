/*
 * Supplies a ContactSyncer built by AppModule.provideContactSyncer from a Context and a
 * ContactsChangeObserver, each pulled from its own provider at call time. The module's result must
 * not be null, and checkNotNull turns a null into a NullPointerException. Nothing is stored
 * between calls.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import im.bato.contact.ContactsChangeObserver;
import im.bato.contact.sync.ContactSyncer;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContactSyncFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<ContactsChangeObserver> contactProvider;

  public ContactSyncFactory(AppModule module, Provider<Context> context,
      Provider<ContactsChangeObserver> contactProvider) {
    this.module = module;
    this.context = context;
    this.contactProvider = contactProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ContactSyncer provide() {
    // The Context is fetched before the observer, so if the Context provider throws, the observer
    // provider never runs.
    return provideChecked(module, context.get(), contactProvider.get());
  }

  public static ContactSyncFactory create(AppModule module, Provider<Context> context,
      Provider<ContactsChangeObserver> contactProvider) {
    return new ContactSyncFactory(module, context, contactProvider);
  }

  public static ContactSyncer provideChecked(AppModule instance, Context context,
      ContactsChangeObserver contactProvider) {
    return checkNotNull(instance.provideContactSyncer(context, contactProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
