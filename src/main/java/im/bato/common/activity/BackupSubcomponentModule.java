package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * Only components that include this module can create the SplashFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = BackupSubcomponentModule.Subcomponent2.class)
public abstract class BackupSubcomponentModule {
    private BackupSubcomponentModule() {}

    /**
     * Every sibling module binds this same wildcard key, so two cannot share one component.
     */
    @Binds
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<SplashFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<SplashFragment> {
        }
    }

}
