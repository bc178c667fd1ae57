package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.session.SessionFragment;

/**
 * Only components that include this module can create the SessionFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = InviteSubcomponentModule.Subcomponent2.class)
public abstract class InviteSubcomponentModule {
    private InviteSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the SessionFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(SessionFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<SessionFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<SessionFragment> {
        }
    }

}
