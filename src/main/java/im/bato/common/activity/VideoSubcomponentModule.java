package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.PhoneContactListFragment;

/**
 * Only components that include this module can create the PhoneContactListFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = VideoSubcomponentModule.Subcomponent2.class)
public abstract class VideoSubcomponentModule {
    private VideoSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * PhoneContactListFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(PhoneContactListFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<PhoneContactListFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<PhoneContactListFragment> {
        }
    }

}
