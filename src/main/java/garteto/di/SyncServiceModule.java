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
   * Binds the subcomponent factory to the wildcard AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(SyncServiceSubcomponent.Factory f);

  @Subcomponent
  public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncService> {
    }
  }
}
