/*
 * A Dagger Android module that registers SecondarySubcomponent's factory in the injector map under
 * the ChannelAdminFragment key, so injecting that fragment goes through this subcomponent.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

import garteto.channel.ChannelAdminFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = SecondaryModule.SecondarySubcomponent.class)
public abstract class SecondaryModule {

    /**
     * The private constructor means the module cannot be instantiated from outside.
     */
    private SecondaryModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ChannelAdminFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(SecondarySubcomponent.Factory builder);


    @Subcomponent
    public interface SecondarySubcomponent extends AndroidInjector<ChannelAdminFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChannelAdminFragment> {
        }
    }
}
