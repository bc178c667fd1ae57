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
     * Every sibling module binds this same wildcard key, so two of them cannot share one
     * component.
     */
    @Binds
    abstract garteto.hf.c.a<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends garteto.hf.c<VideoPlayerFragment> {

        @Subcomponent.Factory
        interface Factory extends garteto.hf.c.a<VideoPlayerFragment> {
        }
    }

}
