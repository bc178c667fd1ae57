/*
 * A Dagger Android module that registers TargetSubcomponent's factory in the injector map under
 * the AboutFragment key, so injecting that fragment goes through this subcomponent.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import dagger.android.AndroidInjector;
import garteto.settings.AboutFragment;

@Module(subcomponents = TargetModule.TargetSubcomponent.class)
public abstract class TargetModule {

    /**
     * The private constructor means the module cannot be instantiated from outside.
     */
    private TargetModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(AboutFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(TargetSubcomponent.Factory builder);


    @Subcomponent
    public interface TargetSubcomponent extends AndroidInjector<AboutFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AboutFragment> {
        }
    }
}
