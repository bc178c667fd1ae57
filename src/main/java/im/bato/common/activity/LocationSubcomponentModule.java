package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.ProfileFragment;

/**
 * Only components that include this module can create the ProfileFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = LocationSubcomponentModule.Subcomponent2.class)
public abstract class LocationSubcomponentModule {
    private LocationSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the ProfileFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ProfileFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ProfileFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ProfileFragment> {
        }
    }

}
