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
     * Another module of this kind in the same component would also bind AndroidInjector.Factory<?> unqualified, so
     * this module needs a component of its own.
     */
    @Binds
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
