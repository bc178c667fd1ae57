package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.groupmember.GroupBlockFragment;

/**
 * Only components that include this module can create the GroupBlockFragment subcomponent through
 * its Factory.
 */
@Module(subcomponents = ContactsSubcomponentModule.Subcomponent2.class)
public abstract class ContactsSubcomponentModule {
    private ContactsSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the GroupBlockFragment
     * class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupBlockFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupBlockFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupBlockFragment> {
        }
    }

}
