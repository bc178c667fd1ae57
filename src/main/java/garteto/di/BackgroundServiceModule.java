package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.BatoBackgroundService;

/**
 * Registers a subcomponent that injects BatoBackgroundService instances.
 */
@Module(subcomponents = BackgroundServiceModule.BackgroundServiceSubcomponent.class)
public abstract class BackgroundServiceModule {
  private BackgroundServiceModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the BatoBackgroundService
   * class, so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(BatoBackgroundService.class)
  abstract AndroidInjector.Factory<?> bindFactory(BackgroundServiceSubcomponent.Factory f);

  @Subcomponent
  public interface BackgroundServiceSubcomponent extends AndroidInjector<BatoBackgroundService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BatoBackgroundService> {
    }
  }
}
