package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.login.PhoneLoginFragment;

/**
 * Only components that include this module can create the PhoneLoginFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = ProfileSubcomponentModule.Subcomponent2.class)
public abstract class ProfileSubcomponentModule {
    private ProfileSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the PhoneLoginFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(PhoneLoginFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<PhoneLoginFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<PhoneLoginFragment> {
        }
    }

}
