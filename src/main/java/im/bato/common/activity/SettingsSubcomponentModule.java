package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * Only components that include this module can create the GetUserInfoFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = SettingsSubcomponentModule.Subcomponent2.class)
public abstract class SettingsSubcomponentModule {
    private SettingsSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the GetUserInfoFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GetUserInfoFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GetUserInfoFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GetUserInfoFragment> {
        }
    }

}
