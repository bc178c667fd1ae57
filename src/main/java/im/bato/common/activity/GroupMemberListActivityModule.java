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
     * Binds AndroidInjector.Factory<?> with no qualifier or map key, so only one module like this can be installed per
     * component; Dagger rejects duplicate bindings.
     */
    @Binds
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
