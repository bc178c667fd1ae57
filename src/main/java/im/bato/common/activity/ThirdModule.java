/*
 * A Dagger Android module that registers ThirdSubcomponent's factory in the injector map under the
 * AdminChooserFragment key, so injecting that fragment goes through this subcomponent.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import garteto.groupmember.AdminChooserFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = ThirdModule.ThirdSubcomponent.class)
public abstract class ThirdModule {

    /**
     * The private constructor means the module cannot be instantiated from outside.
     */
    private ThirdModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(AdminChooserFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ThirdSubcomponent.Factory builder);


    @Subcomponent
    public interface ThirdSubcomponent extends AndroidInjector<AdminChooserFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AdminChooserFragment> {
        }
    }
}
