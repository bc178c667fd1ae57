package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupchat.GroupHistoryFragment;

/**
 * Only components that include this module can create the GroupHistoryFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = GallerySubcomponentModule.Subcomponent2.class)
public abstract class GallerySubcomponentModule {
    private GallerySubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * GroupHistoryFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupHistoryFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupHistoryFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupHistoryFragment> {
        }
    }

}
