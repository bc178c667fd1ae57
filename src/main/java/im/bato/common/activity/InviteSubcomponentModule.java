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
     * Every sibling module binds this same wildcard key, so two of them cannot share one
     * component.
     */
    @Binds
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<SessionFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<SessionFragment> {
        }
    }

}
