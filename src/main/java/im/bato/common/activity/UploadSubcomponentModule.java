package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.settings.UsernameEditFragment;

/**
 * Only components that include this module can create the UsernameEditFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = UploadSubcomponentModule.Subcomponent2.class)
public abstract class UploadSubcomponentModule {
    private UploadSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * UsernameEditFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(UsernameEditFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<UsernameEditFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<UsernameEditFragment> {
        }
    }

}
