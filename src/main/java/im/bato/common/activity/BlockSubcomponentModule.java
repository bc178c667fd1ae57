package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.bot2.ServiceListFragment;

/**
 * Only components that include this module can create the ServiceListFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = BlockSubcomponentModule.Subcomponent2.class)
public abstract class BlockSubcomponentModule {
    private BlockSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the ServiceListFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ServiceListFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ServiceListFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ServiceListFragment> {
        }
    }

}
