package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.ConnectJobIntentService;

/**
 * Registers a subcomponent that injects ConnectJobIntentService instances.
 */
@Module(subcomponents = ConnectJobServiceModule.ConnectJobServiceSubcomponent.class)
public abstract class ConnectJobServiceModule {
  private ConnectJobServiceModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the
   * ConnectJobIntentService class, so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(ConnectJobIntentService.class)
  abstract AndroidInjector.Factory<?> bindFactory(ConnectJobServiceSubcomponent.Factory f);

  @Subcomponent
  public interface ConnectJobServiceSubcomponent extends AndroidInjector<ConnectJobIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectJobIntentService> {
    }
  }
}
