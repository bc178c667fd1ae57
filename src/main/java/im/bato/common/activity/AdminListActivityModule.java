/*
 * Registers an injector for AdminListFragment with dagger.android. The map entry keyed by that
 * class lets a dispatching injector find this factory, whose create call builds the subcomponent
 * and injects the given instance.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.AdminListFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = AdminListActivityModule.AdminListComponent.class)
public abstract class AdminListActivityModule {

    /**
     * Never called, because Dagger uses the module only for its abstract binding and needs no
     * instance of it.
     */
    private AdminListActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(AdminListFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(AdminListComponent.AdminListComponentFactory factory);

    @Subcomponent
    public interface AdminListComponent extends AndroidInjector<AdminListFragment> {
        /**
         * AdminListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface AdminListComponentFactory extends AndroidInjector.Factory<AdminListFragment> {
        }
    }
}
