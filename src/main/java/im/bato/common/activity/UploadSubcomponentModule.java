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
     * Every sibling module binds this same wildcard key, so two of them cannot share one
     * component.
     */
    @Binds
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<UsernameEditFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<UsernameEditFragment> {
        }
    }

}
