package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupMemberListFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = GroupMemberListActivityModule.GroupMemberListComponent.class)
public abstract class GroupMemberListActivityModule {

    private GroupMemberListActivityModule() {
    }

    /**
     * Binds AndroidInjector.Factory<?> with no qualifier or map key, so only one module like this can be installed per
     * component; Dagger rejects duplicate bindings.
     */
    @Binds
    abstract AndroidInjector.Factory<?> bindFactory(GroupMemberListComponent.GroupMemberListComponentFactory factory);

    @Subcomponent
    public interface GroupMemberListComponent extends AndroidInjector<GroupMemberListFragment> {
        /**
         * GroupMemberListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface GroupMemberListComponentFactory extends AndroidInjector.Factory<GroupMemberListFragment> {
        }
    }
}
