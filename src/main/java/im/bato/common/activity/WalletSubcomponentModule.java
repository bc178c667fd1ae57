package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.channel.ChannelProfileFragment;

/**
 * Only components that include this module can create the ChannelProfileFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = WalletSubcomponentModule.Subcomponent2.class)
public abstract class WalletSubcomponentModule {
    private WalletSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * ChannelProfileFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ChannelProfileFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ChannelProfileFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ChannelProfileFragment> {
        }
    }

}
