package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupAdminFragment;

/**
 * Only components that include this module can create the GroupAdminFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = MediaSubcomponentModule.Subcomponent2.class)
public abstract class MediaSubcomponentModule {
    private MediaSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the GroupAdminFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupAdminFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupAdminFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupAdminFragment> {
        }
    }

}
