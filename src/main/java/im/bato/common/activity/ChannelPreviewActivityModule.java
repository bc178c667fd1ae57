package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.ChannelPreviewFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = ChannelPreviewActivityModule.ChannelPreviewComponent.class)
public abstract class ChannelPreviewActivityModule {

    private ChannelPreviewActivityModule() {
    }

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * ChannelPreviewFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ChannelPreviewFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ChannelPreviewComponent.ChannelPreviewComponentFactory factory);

    @Subcomponent
    public interface ChannelPreviewComponent extends AndroidInjector<ChannelPreviewFragment> {
        /**
         * ChannelPreviewComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChannelPreviewComponentFactory extends AndroidInjector.Factory<ChannelPreviewFragment> {
        }
    }
}
