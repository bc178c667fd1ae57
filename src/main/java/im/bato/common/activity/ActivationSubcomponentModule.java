/*
 * Registers a Dagger subcomponent whose injector supplies ActivationFragment's dependencies, and
 * puts its factory into the map keyed by fragment class. dagger.android's dispatching injector
 * reads that map when the fragment asks to be injected. The private constructor keeps the module
 * from being instantiated.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.login.ActivationFragment;

@dagger.Module(subcomponents = ActivationSubcomponentModule.ActivationSubcomponent.class)
public abstract class ActivationSubcomponentModule {

    private ActivationSubcomponentModule() {

    }

    @Subcomponent
    public interface ActivationSubcomponent extends dagger.android.AndroidInjector<ActivationFragment> {
        @Subcomponent.Factory
        interface ActivationSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<ActivationFragment> {
        }
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ActivationFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(
            ActivationSubcomponent.ActivationSubcomponentFactory factory);
}
