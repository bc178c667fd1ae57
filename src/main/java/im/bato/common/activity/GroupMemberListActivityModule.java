package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupMemberListFragment;
import garteto.hf.c;

@Module(subcomponents = GroupMemberListActivityModule.GroupMemberListComponent.class)
public abstract class GroupMemberListActivityModule {

    private GroupMemberListActivityModule() {
    }

    /**
     * Binds c.a<?> with no qualifier or map key, so only one module like this can be installed per
     * component; Dagger rejects duplicate bindings.
     */
    @Binds
    abstract c.a<?> bindFactory(GroupMemberListComponent.GroupMemberListComponentFactory factory);

    @Subcomponent
    public interface GroupMemberListComponent extends c<GroupMemberListFragment> {
        /**
         * GroupMemberListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface GroupMemberListComponentFactory extends c.a<GroupMemberListFragment> {
        }
    }
}
