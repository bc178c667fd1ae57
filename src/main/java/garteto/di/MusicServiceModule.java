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
   * Binds the subcomponent factory to the wildcard AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(MusicServiceSubcomponent.Factory f);

  @Subcomponent
  public interface MusicServiceSubcomponent extends AndroidInjector<MusicService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MusicService> {
    }
  }
}
