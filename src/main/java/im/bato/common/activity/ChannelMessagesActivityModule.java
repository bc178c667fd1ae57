package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel2.ChannelMessagesFragment;
import garteto.hf.c;

@Module(subcomponents = ChannelMessagesActivityModule.ChannelMessagesComponent.class)
public abstract class ChannelMessagesActivityModule {

    private ChannelMessagesActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(ChannelMessagesComponent.ChannelMessagesComponentFactory factory);

    @Subcomponent
    public interface ChannelMessagesComponent extends c<ChannelMessagesFragment> {
        /**
         * ChannelMessagesComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChannelMessagesComponentFactory extends c.a<ChannelMessagesFragment> {
        }
    }
}
