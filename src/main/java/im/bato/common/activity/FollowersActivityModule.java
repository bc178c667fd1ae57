package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.FollowersFragment;
import garteto.hf.c;

@Module(subcomponents = FollowersActivityModule.FollowersComponent.class)
public abstract class FollowersActivityModule {

    /**
     * Private so nothing constructs the module; Dagger needs no instance because every binding
     * here is abstract.
     */
    private FollowersActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(FollowersComponent.FollowersComponentFactory factory);

    @Subcomponent
    public interface FollowersComponent extends c<FollowersFragment> {
        /**
         * FollowersComponent sub component factory.
         */
        @Subcomponent.Factory
        interface FollowersComponentFactory extends c.a<FollowersFragment> {
        }
    }
}
