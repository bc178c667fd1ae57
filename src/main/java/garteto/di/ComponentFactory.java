/*
 * Supplies a NearbyNotificationCache from AppModule.provideCache, which takes no inputs. The
 * factory holds only the module and stores no cache object, so whether repeated calls share one
 * instance depends on the module.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import garteto.nearby.NearbyNotificationCache;
import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
  private final AppModule module;

  public ComponentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provide();
  }

  public NearbyNotificationCache provide() {
    return provideChecked(module);
  }

  public static ComponentFactory create(AppModule module) {
    return new ComponentFactory(module);
  }

  public static NearbyNotificationCache provideChecked(AppModule instance) {
    return checkNotNull(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
