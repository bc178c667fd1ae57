package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.channel.EditChannelFragment;

@dagger.Module(subcomponents = EditChannelSubcomponentModule.EditChannelSubcomponent.class)
public abstract class EditChannelSubcomponentModule {

    private EditChannelSubcomponentModule() {

    }

    @Subcomponent
    public interface EditChannelSubcomponent extends garteto.hf.c<EditChannelFragment> {
        @Subcomponent.Factory
        interface EditChannelSubcomponentFactory extends
                garteto.hf.c.a<EditChannelFragment> {}
    }

    @Binds
    abstract garteto.hf.c.a<?> bindFactory(
            EditChannelSubcomponent.EditChannelSubcomponentFactory factory);
}
