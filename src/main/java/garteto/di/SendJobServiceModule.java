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
   * Binds the subcomponent factory to the wildcard AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(SendJobServiceSubcomponent.Factory f);

  @Subcomponent
  public interface SendJobServiceSubcomponent extends AndroidInjector<SendJobIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendJobIntentService> {
    }
  }
}
