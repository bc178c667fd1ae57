package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.groupmember.CreateGroupFragment;

@dagger.Module(subcomponents = CreateGroupSubcomponentModule.CreateGroupSubcomponent.class)
public abstract class CreateGroupSubcomponentModule {

    private CreateGroupSubcomponentModule() {

    }

    @Subcomponent
    public interface CreateGroupSubcomponent extends dagger.android.AndroidInjector<CreateGroupFragment> {

        @Subcomponent.Factory
        interface CreateGroupSubcomponentFactory extends
                dagger.android.AndroidInjector.Factory<CreateGroupFragment> {
        }
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(CreateGroupFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(
            CreateGroupSubcomponent.CreateGroupSubcomponentFactory factory);
}
