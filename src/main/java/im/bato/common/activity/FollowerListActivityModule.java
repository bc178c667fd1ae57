package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.FollowerListFragment;
import garteto.hf.c;

@Module(subcomponents = FollowerListActivityModule.FollowerListComponent.class)
public abstract class FollowerListActivityModule {

    private FollowerListActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(FollowerListComponent.FollowerListComponentFactory factory);

    @Subcomponent
    public interface FollowerListComponent extends c<FollowerListFragment> {
        /**
         * FollowerListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface FollowerListComponentFactory extends c.a<FollowerListFragment> {
        }
    }
}
