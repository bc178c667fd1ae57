package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.bot.BotFragment;
import garteto.hf.c;

@Module(subcomponents = BotActivityModule.BotComponent.class)
public abstract class BotActivityModule {

    private BotActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(BotComponent.BotComponentFactory factory);

    @Subcomponent
    public interface BotComponent extends c<BotFragment> {
        /**
         * BotComponent sub component factory.
         */
        @Subcomponent.Factory
        interface BotComponentFactory extends c.a<BotFragment> {
        }
    }
}
