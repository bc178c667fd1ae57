package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.nearby.NearbyRequestFragment;

/**
 * Only components that include this module can create the NearbyRequestFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = LoginSubcomponentModule.Subcomponent2.class)
public abstract class LoginSubcomponentModule {
    private LoginSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * NearbyRequestFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(NearbyRequestFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<NearbyRequestFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<NearbyRequestFragment> {
        }
    }

}
