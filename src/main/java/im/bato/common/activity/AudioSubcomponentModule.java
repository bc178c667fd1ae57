package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.settings.PrivacyFragment;

/**
 * Only components that include this module can create the PrivacyFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = AudioSubcomponentModule.Subcomponent2.class)
public abstract class AudioSubcomponentModule {
    private AudioSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the PrivacyFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(PrivacyFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<PrivacyFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<PrivacyFragment> {
        }
    }

}
