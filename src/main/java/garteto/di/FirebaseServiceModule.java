package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.BatoFirebaseMessagingService;

/**
 * Registers a subcomponent that injects BatoFirebaseMessagingService instances.
 */
@Module(subcomponents = FirebaseServiceModule.FirebaseServiceSubcomponent.class)
public abstract class FirebaseServiceModule {
  private FirebaseServiceModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the
   * BatoFirebaseMessagingService class, so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(BatoFirebaseMessagingService.class)
  abstract AndroidInjector.Factory<?> bindFactory(FirebaseServiceSubcomponent.Factory f);

  @Subcomponent
  public interface FirebaseServiceSubcomponent extends AndroidInjector<BatoFirebaseMessagingService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BatoFirebaseMessagingService> {
    }
  }
}
