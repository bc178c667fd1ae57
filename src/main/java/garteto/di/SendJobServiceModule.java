package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.SendJobIntentService;

/**
 * Registers a subcomponent that injects SendJobIntentService instances.
 */
@Module(subcomponents = SendJobServiceModule.SendJobServiceSubcomponent.class)
public abstract class SendJobServiceModule {
  private SendJobServiceModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the SendJobIntentService
   * class, so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(SendJobIntentService.class)
  abstract AndroidInjector.Factory<?> bindFactory(SendJobServiceSubcomponent.Factory f);

  @Subcomponent
  public interface SendJobServiceSubcomponent extends AndroidInjector<SendJobIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendJobIntentService> {
    }
  }
}
