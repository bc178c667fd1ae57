/*
 * Registers a dagger.android injector for BotFragment: a map entry keyed by that class points to
 * the subcomponent factory, which creates a component and injects the instance passed in.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.bot.BotFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = BotActivityModule.BotComponent.class)
public abstract class BotActivityModule {

    private BotActivityModule() {
    }

    /**
     * Two map contributions with the same ClassKey in one component make Dagger fail at compile
     * time.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(BotFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(BotComponent.BotComponentFactory factory);

    @Subcomponent
    public interface BotComponent extends AndroidInjector<BotFragment> {
        /**
         * BotComponent sub component factory.
         */
        @Subcomponent.Factory
        interface BotComponentFactory extends AndroidInjector.Factory<BotFragment> {
        }
    }
}
