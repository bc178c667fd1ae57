package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.MembersFragment;

/**
 * Only components that include this module can create the MembersFragment subcomponent through its
 * Factory.
 */
@Module(subcomponents = PaymentSubcomponentModule.Subcomponent2.class)
public abstract class PaymentSubcomponentModule {
    private PaymentSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the MembersFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(MembersFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<MembersFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<MembersFragment> {
        }
    }

}
