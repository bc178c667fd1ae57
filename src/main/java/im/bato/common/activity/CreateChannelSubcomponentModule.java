package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.channel.CreateChannelFragment;

@dagger.Module(subcomponents = CreateChannelSubcomponentModule.CreateChannelSubcomponent.class)
public abstract class CreateChannelSubcomponentModule {

    private CreateChannelSubcomponentModule() {

    }

    @Subcomponent
    public interface CreateChannelSubcomponent extends dagger.android.AndroidInjector<CreateChannelFragment> {

        @Subcomponent.Factory
        interface CreateChannelSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<CreateChannelFragment> {
        }
    }

    @Binds
    abstract dagger.android.AndroidInjector.Factory<?>
            bindFactory(CreateChannelSubcomponent.CreateChannelSubcomponentFactory factory);
}
