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
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * UpdateDialogFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(UpdateDialogFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<UpdateDialogFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<UpdateDialogFragment> {
        }
    }

}
