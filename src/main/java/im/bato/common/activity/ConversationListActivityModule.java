package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.hf.c;
import garteto.typing.ConversationListFragment;

@Module(subcomponents = ConversationListActivityModule.ConversationListComponent.class)
public abstract class ConversationListActivityModule {

    private ConversationListActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(ConversationListComponent.ConversationListComponentFactory factory);

    @Subcomponent
    public interface ConversationListComponent extends c<ConversationListFragment> {
        /**
         * ConversationListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ConversationListComponentFactory extends c.a<ConversationListFragment> {
        }
    }
}
