package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.nearby.NearbyResponseFragment;

/**
 * Only components that include this module can create the NearbyResponseFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = SearchSubcomponentModule.Subcomponent2.class)
public abstract class SearchSubcomponentModule {
    private SearchSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * NearbyResponseFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(NearbyResponseFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<NearbyResponseFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<NearbyResponseFragment> {
        }
    }

}
