package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupIntroFragment;

/**
 * Only components that include this module can create the GroupIntroFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = NotificationSubcomponentModule.Subcomponent2.class)
public abstract class NotificationSubcomponentModule {
    private NotificationSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the GroupIntroFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupIntroFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupIntroFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupIntroFragment> {
        }
    }

}
