package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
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
    abstract AndroidInjector.Factory<?> bindFactory(BlockListComponent.BlockListComponentFactory factory);

    @Subcomponent
    public interface BlockListComponent extends AndroidInjector<BlockListFragment> {
        /**
         * BlockListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface BlockListComponentFactory extends AndroidInjector.Factory<BlockListFragment> {
        }
    }
}
