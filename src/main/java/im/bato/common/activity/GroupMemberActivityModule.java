package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupMemberFragment;
import garteto.hf.c;

@Module(subcomponents = GroupMemberActivityModule.GroupMemberComponent.class)
public abstract class GroupMemberActivityModule {

    private GroupMemberActivityModule() {
    }

    /**
     * The parameter must be a subtype of the return type; GroupMemberComponentFactory qualifies
     * because it extends c.a<GroupMemberFragment>.
     */
    @Binds
    abstract c.a<?> bindFactory(GroupMemberComponent.GroupMemberComponentFactory factory);

    @Subcomponent
    public interface GroupMemberComponent extends c<GroupMemberFragment> {
        /**
         * GroupMemberComponent sub component factory.
         */
        @Subcomponent.Factory
        interface GroupMemberComponentFactory extends c.a<GroupMemberFragment> {
        }
    }
}
