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
     * Binds the factory into the map of AndroidInjector factories, keyed by the BlockListFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(BlockListFragment.class)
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
