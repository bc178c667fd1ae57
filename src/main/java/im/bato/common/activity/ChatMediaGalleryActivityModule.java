/*
 * Provides member injection for ChatMediaGalleryFragment through dagger.android: the class-keyed
 * map entry leads to this subcomponent factory, and create builds a component that injects the
 * instance.
 */
package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.media.ChatMediaGalleryFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = ChatMediaGalleryActivityModule.ChatMediaGalleryComponent.class)
public abstract class ChatMediaGalleryActivityModule {

    private ChatMediaGalleryActivityModule() {
    }

    @Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(ChatMediaGalleryFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(ChatMediaGalleryComponent.ChatMediaGalleryComponentFactory factory);

    /**
     * The component is unscoped and lists no modules, and each create call builds a new one, so
     * scoped state is not shared between injected instances.
     */
    @Subcomponent
    public interface ChatMediaGalleryComponent extends AndroidInjector<ChatMediaGalleryFragment> {
        /**
         * ChatMediaGalleryComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChatMediaGalleryComponentFactory extends AndroidInjector.Factory<ChatMediaGalleryFragment> {
        }
    }
}
