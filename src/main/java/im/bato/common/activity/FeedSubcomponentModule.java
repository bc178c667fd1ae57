package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.PreviewFragment;

/**
 * Only components that include this module can create the PreviewFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = FeedSubcomponentModule.Subcomponent2.class)
public abstract class FeedSubcomponentModule {
    private FeedSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the PreviewFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(PreviewFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<PreviewFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<PreviewFragment> {
        }
    }

}
