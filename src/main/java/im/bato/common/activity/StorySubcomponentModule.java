package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.settings.LocaleSettingsFragment;

/**
 * Only components that include this module can create the LocaleSettingsFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = StorySubcomponentModule.Subcomponent2.class)
public abstract class StorySubcomponentModule {
    private StorySubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * LocaleSettingsFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(LocaleSettingsFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<LocaleSettingsFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<LocaleSettingsFragment> {
        }
    }

}
