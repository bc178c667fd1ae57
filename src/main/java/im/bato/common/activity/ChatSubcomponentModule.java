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
     * Every sibling module binds this same wildcard key, so two of them cannot share one
     * component.
     */
    @Binds
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<GroupContactChooserFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<GroupContactChooserFragment> {
        }
    }

}
