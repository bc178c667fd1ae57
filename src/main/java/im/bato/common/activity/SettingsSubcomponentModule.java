package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * Only components that include this module can create the GetUserInfoFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = SettingsSubcomponentModule.Subcomponent2.class)
public abstract class SettingsSubcomponentModule {
    private SettingsSubcomponentModule() {}

    /**
     * The wildcard key is the same in each sibling module, so installing two together is a
     * duplicate binding.
     */
    @Binds
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GetUserInfoFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GetUserInfoFragment> {
        }
    }

}
