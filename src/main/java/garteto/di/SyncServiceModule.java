package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.contact.sync.SyncService;

/**
 * Registers a subcomponent that injects SyncService instances.
 */
@Module(subcomponents = SyncServiceModule.SyncServiceSubcomponent.class)
public abstract class SyncServiceModule {
  private SyncServiceModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the SyncService class, so
   * sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(SyncService.class)
  abstract AndroidInjector.Factory<?> bindFactory(SyncServiceSubcomponent.Factory f);

  @Subcomponent
  public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncService> {
    }
  }
}
