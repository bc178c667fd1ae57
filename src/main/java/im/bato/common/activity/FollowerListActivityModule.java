/*
 * Lets dagger.android inject FollowerListFragment: the map entry keyed by that class yields this
 * factory, and create builds the subcomponent and injects the instance passed in.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.FollowerListFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = FollowerListActivityModule.FollowerListComponent.class)
public abstract class FollowerListActivityModule {

    private FollowerListActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(FollowerListFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(FollowerListComponent.FollowerListComponentFactory factory);

    /**
     * With no modules listed, the component resolves dependencies from the parent graph plus the
     * instance bound by create.
     */
    @Subcomponent
    public interface FollowerListComponent extends AndroidInjector<FollowerListFragment> {
        /**
         * FollowerListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface FollowerListComponentFactory extends AndroidInjector.Factory<FollowerListFragment> {
        }
    }
}
