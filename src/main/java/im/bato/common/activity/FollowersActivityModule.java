/*
 * Registers a subcomponent factory under the FollowersFragment class key, so that dagger.android
 * can find it, build the component and inject an instance of that type.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.FollowersFragment;
import dagger.android.AndroidInjector;

/**
 * Takes effect only when a parent component includes this module, which installs the subcomponent
 * and its map entry.
 */
@Module(subcomponents = FollowersActivityModule.FollowersComponent.class)
public abstract class FollowersActivityModule {

    private FollowersActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(FollowersFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(FollowersComponent.FollowersComponentFactory factory);

    @Subcomponent
    public interface FollowersComponent extends AndroidInjector<FollowersFragment> {
        /**
         * FollowersComponent sub component factory.
         */
        @Subcomponent.Factory
        interface FollowersComponentFactory extends AndroidInjector.Factory<FollowersFragment> {
        }
    }
}
