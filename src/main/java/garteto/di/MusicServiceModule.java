package garteto.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import im.bato.media.MusicService;

/**
 * Registers a subcomponent that injects MusicService instances.
 */
@Module(subcomponents = MusicServiceModule.MusicServiceSubcomponent.class)
public abstract class MusicServiceModule {
  private MusicServiceModule() {
  }

  /**
   * Binds the factory into the map of AndroidInjector factories, keyed by the MusicService class,
   * so sibling modules can share one component.
   */
  @Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.ClassKey(MusicService.class)
  abstract AndroidInjector.Factory<?> bindFactory(MusicServiceSubcomponent.Factory f);

  @Subcomponent
  public interface MusicServiceSubcomponent extends AndroidInjector<MusicService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MusicService> {
    }
  }
}
