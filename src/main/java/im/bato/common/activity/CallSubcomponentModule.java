package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.typing.NewConversationFragment;

/**
 * Only components that include this module can create the NewConversationFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = CallSubcomponentModule.Subcomponent2.class)
public abstract class CallSubcomponentModule {
    private CallSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * NewConversationFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(NewConversationFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<NewConversationFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<NewConversationFragment> {
        }
    }

}
