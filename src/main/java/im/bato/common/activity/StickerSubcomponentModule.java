package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import garteto.io.ConversationMenuFragment;

/**
 * Only components that include this module can create the ConversationMenuFragment subcomponent
 * through its Factory.
 */
@Module(subcomponents = StickerSubcomponentModule.Subcomponent2.class)
public abstract class StickerSubcomponentModule {
    private StickerSubcomponentModule() {}

    /**
     * Binds the factory into the map of AndroidInjector factories, keyed by the
     * ConversationMenuFragment class, so sibling modules can share one component.
     */
    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ConversationMenuFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindFactory(Subcomponent2.Factory factory);

    @Subcomponent
    public interface Subcomponent2 extends dagger.android.AndroidInjector<ConversationMenuFragment> {

        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ConversationMenuFragment> {
        }
    }

}
