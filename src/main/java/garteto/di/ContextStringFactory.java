/*
 * Supplies a String produced by AppModule.providePackageName from the Context its provider returns
 * at call time. It has the same inputs and output type as CacheDirFactory but calls a different
 * module method, so the two are not interchangeable.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextStringFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> context;

  public ContextStringFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Object get() {
    return provide();
  }

  public String provide() {
    return provideChecked(module, context.get());
  }

  public static ContextStringFactory create(AppModule module, Provider<Context> context) {
    return new ContextStringFactory(module, context);
  }

  public static String provideChecked(AppModule instance, Context context) {
    // A null value fails here with a NullPointerException rather than reaching callers.
    return checkNotNull(instance.providePackageName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
