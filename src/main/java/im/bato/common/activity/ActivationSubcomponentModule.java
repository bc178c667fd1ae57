package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.login.ActivationFragment;

@dagger.Module(subcomponents = ActivationSubcomponentModule.ActivationSubcomponent.class)
public abstract class ActivationSubcomponentModule {

    private ActivationSubcomponentModule() {

    }

    @Subcomponent
    public interface ActivationSubcomponent extends garteto.hf.c<ActivationFragment> {
        @Subcomponent.Factory
        interface ActivationSubcomponentFactory extends
                garteto.hf.c.a<ActivationFragment> {
        }
    }

    @Binds
    abstract garteto.hf.c.a<?> bindFactory(
            ActivationSubcomponent.ActivationSubcomponentFactory factory);
}
