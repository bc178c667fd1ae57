package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.media.VideoPlayerFragment;

/**
 * Only components that include this module can create the VideoPlayerFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = DownloadSubcomponentModule.Subcomponent2.class)
public abstract class DownloadSubcomponentModule {
    private DownloadSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the VideoPlayerFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(VideoPlayerFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<VideoPlayerFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<VideoPlayerFragment> {
        }
    }

}
