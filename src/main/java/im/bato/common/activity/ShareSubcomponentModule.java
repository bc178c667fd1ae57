package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupProfileFragment;

/**
 * Only components that include this module can create the GroupProfileFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = ShareSubcomponentModule.Subcomponent2.class)
public abstract class ShareSubcomponentModule {
    private ShareSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * GroupProfileFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupProfileFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupProfileFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupProfileFragment> {
        }
    }

}
