package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.hf.c;
import garteto.settings.NearbySettingsFragment;

@Module(subcomponents = NearbySettingsActivityModule.NearbySettingsComponent.class)
public abstract class NearbySettingsActivityModule {

    private NearbySettingsActivityModule() {
    }

    /**
     * Another module of this kind in the same component would also bind c.a<?> unqualified, so
     * this module needs a component of its own.
     */
    @Binds
    abstract c.a<?> bindFactory(NearbySettingsComponent.NearbySettingsComponentFactory factory);

    @Subcomponent
    public interface NearbySettingsComponent extends c<NearbySettingsFragment> {
        /**
         * NearbySettingsComponent sub component factory.
         */
        @Subcomponent.Factory
        interface NearbySettingsComponentFactory extends c.a<NearbySettingsFragment> {
        }
    }
}
