package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupMemberFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = GroupMemberActivityModule.GroupMemberComponent.class)
public abstract class GroupMemberActivityModule {

    private GroupMemberActivityModule() {
    }

    /**
     * The parameter must be a subtype of the return type; GroupMemberComponentFactory qualifies
     * because it extends AndroidInjector.Factory<GroupMemberFragment>.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupMemberFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(GroupMemberComponent.GroupMemberComponentFactory factory);

    @Subcomponent
    public interface GroupMemberComponent extends AndroidInjector<GroupMemberFragment> {
        /**
         * GroupMemberComponent sub component factory.
         */
        @Subcomponent.Factory
        interface GroupMemberComponentFactory extends AndroidInjector.Factory<GroupMemberFragment> {
        }
    }
}
