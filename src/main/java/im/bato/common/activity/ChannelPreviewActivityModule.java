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
     * Without this binding the factory is still injectable by its own type, but not through
     * AndroidInjector.Factory<?>.
     */
    @Binds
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
