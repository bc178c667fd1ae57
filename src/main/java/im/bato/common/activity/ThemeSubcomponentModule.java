package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.settings.ProfileSettingsFragment;

/**
 * Only components that include this module can create the ProfileSettingsFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = ThemeSubcomponentModule.Subcomponent2.class)
public abstract class ThemeSubcomponentModule {
    private ThemeSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * ProfileSettingsFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ProfileSettingsFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ProfileSettingsFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ProfileSettingsFragment> {
        }
    }

}
