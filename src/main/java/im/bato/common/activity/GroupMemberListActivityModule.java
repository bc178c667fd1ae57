package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupBlockFragment2;
import dagger.android.AndroidInjector;

@Module(subcomponents = GroupMemberListActivityModule.GroupMemberListComponent.class)
public abstract class GroupMemberListActivityModule {

    private GroupMemberListActivityModule() {
    }

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the GroupBlockFragment2
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupBlockFragment2.class)
    abstract AndroidInjector.Factory<?> bindFactory(GroupMemberListComponent.GroupMemberListComponentFactory factory);

    @Subcomponent
    public interface GroupMemberListComponent extends AndroidInjector<GroupBlockFragment2> {
        /**
         * GroupMemberListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface GroupMemberListComponentFactory extends AndroidInjector.Factory<GroupBlockFragment2> {
        }
    }
}
