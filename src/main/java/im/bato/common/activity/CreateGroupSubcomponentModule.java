package im.bato.common.activity;

import dagger.Binds;
import dagger.Subcomponent;
import garteto.groupmember.CreateGroupFragment;

@dagger.Module(subcomponents = CreateGroupSubcomponentModule.CreateGroupSubcomponent.class)
public abstract class CreateGroupSubcomponentModule {

    private CreateGroupSubcomponentModule() {

    }

    @Subcomponent
    public interface CreateGroupSubcomponent extends garteto.hf.c<CreateGroupFragment> {

        @Subcomponent.Factory
        interface CreateGroupSubcomponentFactory extends
                garteto.hf.c.a<CreateGroupFragment> {
        }
    }

    @Binds
    abstract garteto.hf.c.a<?> bindFactory(
            CreateGroupSubcomponent.CreateGroupSubcomponentFactory factory);
}
