package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.contact.GroupContactChooserFragment;

/**
 * Only components that include this module can create the GroupContactChooserFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = ChatSubcomponentModule.Subcomponent2.class)
public abstract class ChatSubcomponentModule {
    private ChatSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * GroupContactChooserFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(GroupContactChooserFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupContactChooserFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupContactChooserFragment> {
        }
    }

}
