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
   * Binds the subcomponent factory to the wildcard AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(ConnectJobServiceSubcomponent.Factory f);

  @Subcomponent
  public interface ConnectJobServiceSubcomponent extends AndroidInjector<ConnectJobIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectJobIntentService> {
    }
  }
}
