/*
 * Lets dagger.android inject a BotProfileFragment instance: lookup by its class in the injector
 * factory map yields this subcomponent's factory, and create builds the component and fills the
 * instance's injected members.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.bot2.BotProfileFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = BotProfileActivityModule.BotProfileComponent.class)
public abstract class BotProfileActivityModule {

    private BotProfileActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(BotProfileFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(BotProfileComponent.BotProfileComponentFactory factory);

    /**
     * No modules are listed, so the graph holds only the parent's bindings plus the instance given
     * to create.
     */
    @Subcomponent
    public interface BotProfileComponent extends AndroidInjector<BotProfileFragment> {
        /**
         * BotProfileComponent sub component factory.
         */
        @Subcomponent.Factory
        interface BotProfileComponentFactory extends AndroidInjector.Factory<BotProfileFragment> {
        }
    }
}
