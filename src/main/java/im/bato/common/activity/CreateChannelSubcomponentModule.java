package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.channel.CreateChannelFragment;

@dagger.Module(subcomponents = CreateChannelSubcomponentModule.CreateChannelSubcomponent.class)
public abstract class CreateChannelSubcomponentModule {

    private CreateChannelSubcomponentModule() {

    }

    @Subcomponent
    public interface CreateChannelSubcomponent extends garteto.hf.c<CreateChannelFragment> {

        @Subcomponent.Factory
        interface CreateChannelSubcomponentFactory extends
                garteto.hf.c.a<CreateChannelFragment> {
        }
    }

    @Binds
    abstract garteto.hf.c.a<?>
            bindFactory(CreateChannelSubcomponent.CreateChannelSubcomponentFactory factory);
}
