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
    abstract garteto.hf.c.a<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends garteto.hf.c<GroupContactChooserFragment> {

        @Subcomponent.Factory
        interface Factory extends garteto.hf.c.a<GroupContactChooserFragment> {
        }
    }

}
