/*
 * Registers a subcomponent factory under the ChannelMessagesFragment class key, so that
 * dagger.android can build the component and inject an instance of that type when asked.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel2.ChannelMessagesFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = ChannelMessagesActivityModule.ChannelMessagesComponent.class)
public abstract class ChannelMessagesActivityModule {

    private ChannelMessagesActivityModule() {
    }

    /**
     * The wildcard return type lets factories for different types share one map. Lookup uses the
     * instance's exact runtime class, so a subclass of ChannelMessagesFragment would not match
     * this key.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ChannelMessagesFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ChannelMessagesComponent.ChannelMessagesComponentFactory factory);

    @Subcomponent
    public interface ChannelMessagesComponent extends AndroidInjector<ChannelMessagesFragment> {
        /**
         * ChannelMessagesComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChannelMessagesComponentFactory extends AndroidInjector.Factory<ChannelMessagesFragment> {
        }
    }
}
