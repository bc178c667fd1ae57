/*
 * Supplies a FileStorage from AppModule.provideStorage, which takes no arguments here; the factory
 * stores only the module. FileStorage is the same type ConversationLoaderFactory reads from its
 * FileStorage provider. A null return throws.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import garteto.filestorage.FileStorage;
import dagger.internal.Factory;

public final class FileStorageFactory implements Factory {
  private final AppModule module;

  public FileStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  public FileStorage provide() {
    return provideChecked(module);
  }

  public static FileStorageFactory create(AppModule module) {
    return new FileStorageFactory(module);
  }

  public static FileStorage provideChecked(AppModule instance) {
    return checkNotNull(instance.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
