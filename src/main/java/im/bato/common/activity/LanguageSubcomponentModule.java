package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.common.ShareFragment;

/**
 * Only components that include this module can create the ShareFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = LanguageSubcomponentModule.Subcomponent2.class)
public abstract class LanguageSubcomponentModule {
    private LanguageSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the ShareFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ShareFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ShareFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ShareFragment> {
        }
    }

}
