/*
 * Supplies a String by asking the Context provider for a Context and passing it to
 * AppModule.provideVersion. A null result fails the not-null check instead of reaching callers.
 * Nothing is cached, so each call reaches the module again.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheDirFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> context;

  public CacheDirFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * get delegates here, so both entry points share the same null check.
   */
  public String provide() {
    return provideChecked(module, context.get());
  }

  public static CacheDirFactory create(AppModule module, Provider<Context> context) {
    return new CacheDirFactory(module, context);
  }

  public static String provideChecked(AppModule instance, Context context) {
    return checkNotNull(instance.provideVersion(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
