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
     * Binds the factory into the map of AndroidInjector factories, keyed by the SplashFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(SplashFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<SplashFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<SplashFragment> {
        }
    }

}
