package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupEditFragment;

/**
 * Only components that include this module can create the GroupEditFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = CameraSubcomponentModule.Subcomponent2.class)
public abstract class CameraSubcomponentModule {
    private CameraSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the GroupEditFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupEditFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupEditFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupEditFragment> {
        }
    }

}
