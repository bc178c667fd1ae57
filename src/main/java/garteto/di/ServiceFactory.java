/*
 * Supplies a MessageState by calling AppModule.provideEventBus with no arguments and rejecting a
 * null result with a NullPointerException. The factory caches nothing, so each get reaches the
 * module again.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import garteto.messages.MessageState;

public final class ServiceFactory implements Factory {
  private final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MessageState provide() {
    return provideChecked(module);
  }

  public static ServiceFactory create(AppModule module) {
    return new ServiceFactory(module);
  }

  public static MessageState provideChecked(AppModule instance) {
    return checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
