package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import garteto.settings.NearbySettingsFragment;

@Module(subcomponents = NearbySettingsActivityModule.NearbySettingsComponent.class)
public abstract class NearbySettingsActivityModule {

    private NearbySettingsActivityModule() {
    }

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * NearbySettingsFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(NearbySettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(NearbySettingsComponent.NearbySettingsComponentFactory factory);

    @Subcomponent
    public interface NearbySettingsComponent extends AndroidInjector<NearbySettingsFragment> {
        /**
         * NearbySettingsComponent sub component factory.
         */
        @Subcomponent.Factory
        interface NearbySettingsComponentFactory extends AndroidInjector.Factory<NearbySettingsFragment> {
        }
    }
}
