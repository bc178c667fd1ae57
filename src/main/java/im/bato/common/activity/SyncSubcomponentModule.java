package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.update.UpdateDialogFragment;

/**
 * Only components that include this module can create the UpdateDialogFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = SyncSubcomponentModule.Subcomponent2.class)
public abstract class SyncSubcomponentModule {
    private SyncSubcomponentModule() {}

    /**
     * Every sibling module binds this same wildcard key, so two cannot share one component.
     */
    @Binds
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<UpdateDialogFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<UpdateDialogFragment> {
        }
    }

}
