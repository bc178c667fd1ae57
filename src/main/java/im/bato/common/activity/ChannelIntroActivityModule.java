/*
 * Adds ChannelIntroFragment to the class-keyed map of dagger.android injector factories, so that a
 * dispatching injector can build this subcomponent and inject an instance of that type.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.ChannelIntroFragment;
import dagger.android.AndroidInjector;

/**
 * The subcomponent is installed only in a parent component that includes this module; without it,
 * neither the factory nor the map entry exists.
 */
@Module(subcomponents = ChannelIntroActivityModule.ChannelIntroComponent.class)
public abstract class ChannelIntroActivityModule {

    private ChannelIntroActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ChannelIntroFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ChannelIntroComponent.ChannelIntroComponentFactory factory);

    @Subcomponent
    public interface ChannelIntroComponent extends AndroidInjector<ChannelIntroFragment> {
        /**
         * ChannelIntroComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChannelIntroComponentFactory extends AndroidInjector.Factory<ChannelIntroFragment> {
        }
    }
}
