/*
 * Adds a class-keyed injector factory for ConversationListFragment to the dagger.android map; a
 * dispatching injector looks it up by class, creates this subcomponent and injects the instance.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import garteto.typing.ConversationListFragment;

@Module(subcomponents = ConversationListActivityModule.ConversationListComponent.class)
public abstract class ConversationListActivityModule {

    private ConversationListActivityModule() {
    }

    /**
     * Each ClassKey may appear once per component map, so another module keyed on
     * ConversationListFragment would make Dagger fail at compile time.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ConversationListFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ConversationListComponent.ConversationListComponentFactory factory);

    @Subcomponent
    public interface ConversationListComponent extends AndroidInjector<ConversationListFragment> {
        /**
         * ConversationListComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ConversationListComponentFactory extends AndroidInjector.Factory<ConversationListFragment> {
        }
    }
}
