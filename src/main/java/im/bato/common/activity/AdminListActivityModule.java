package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.AdminListFragment;
import garteto.hf.c;

/**
 * The module adds no bindings beyond this factory; the subcomponent becomes a child of whichever
 * component installs the module.
 */
@Module(subcomponents = AdminListActivityModule.AdminListComponent.class)
public abstract class AdminListActivityModule {

    private AdminListActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(AdminListComponent.AdminListComponentFactory factory);

    @Subcomponent
    public interface AdminListComponent extends c<AdminListFragment> {
        /**
         * AdminListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface AdminListComponentFactory extends c.a<AdminListFragment> {
        }
    }
}
