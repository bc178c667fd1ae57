package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.nearby.NearbyFragment;

/**
 * Only components that include this module can create the NearbyFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = GroupSubcomponentModule.Subcomponent2.class)
public abstract class GroupSubcomponentModule {
    private GroupSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the NearbyFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(NearbyFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<NearbyFragment> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<NearbyFragment> {
        }
    }

}
