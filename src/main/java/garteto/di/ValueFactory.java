/*
 * Supplies a MusicPlayer by calling AppModule.provideTimer without arguments, and checkNotNull
 * throws a NullPointerException if the module returns null. No instance is kept here, so repeated
 * get calls each reach the module.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import garteto.format.MusicPlayer;

public final class ValueFactory implements Factory {
  private final AppModule module;

  public ValueFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MusicPlayer provide() {
    return provideChecked(module);
  }

  public static ValueFactory create(AppModule module) {
    return new ValueFactory(module);
  }

  public static MusicPlayer provideChecked(AppModule instance) {
    return checkNotNull(instance.provideTimer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
