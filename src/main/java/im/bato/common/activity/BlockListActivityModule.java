package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.hf.c;
import garteto.relation.BlockListFragment;

@Module(subcomponents = BlockListActivityModule.BlockListComponent.class)
public abstract class BlockListActivityModule {

    private BlockListActivityModule() {
    }

    /**
     * The return type uses a wildcard, so the binding does not fix the fragment type; the factory
     * itself stays typed to BlockListFragment.
     */
    @Binds
    abstract c.a<?> bindFactory(BlockListComponent.BlockListComponentFactory factory);

    @Subcomponent
    public interface BlockListComponent extends c<BlockListFragment> {
        /**
         * BlockListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface BlockListComponentFactory extends c.a<BlockListFragment> {
        }
    }
}
