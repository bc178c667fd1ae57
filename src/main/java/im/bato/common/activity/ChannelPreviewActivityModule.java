package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.ChannelPreviewFragment;
import garteto.hf.c;

@Module(subcomponents = ChannelPreviewActivityModule.ChannelPreviewComponent.class)
public abstract class ChannelPreviewActivityModule {

    private ChannelPreviewActivityModule() {
    }

    /**
     * Without this binding the factory is still injectable by its own type, but not through
     * c.a<?>.
     */
    @Binds
    abstract c.a<?> bindFactory(ChannelPreviewComponent.ChannelPreviewComponentFactory factory);

    @Subcomponent
    public interface ChannelPreviewComponent extends c<ChannelPreviewFragment> {
        /**
         * ChannelPreviewComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChannelPreviewComponentFactory extends c.a<ChannelPreviewFragment> {
        }
    }
}
