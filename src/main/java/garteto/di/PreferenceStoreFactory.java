/*
 * Dagger factory for AppDatabase2. Each get() obtains a Context from contextProvider and passes it
 * to AppModule.providePreferenceStore, which wraps that context's private SharedPreferences. The
 * factory holds no instance of its own, so sharing one store relies on the scope applied around
 * it.
 */
package garteto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.bato.common.database.AppDatabase2;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<AppDatabase2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase2 get() {
    return providePreferenceStore(module, contextProvider.get());
  }

  public static PreferenceStoreFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }

  /**
   * The module's result is checked for null, and a null raises a NullPointerException with the
   * message.
   */
  public static AppDatabase2 providePreferenceStore(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferenceStore(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
