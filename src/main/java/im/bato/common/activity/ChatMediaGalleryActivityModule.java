package im.bato.common.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import im.bato.media.ChatMediaGalleryFragment;
import garteto.hf.c;

/**
 * Dagger creates this subcomponent only through its factory; every factory call builds a new,
 * separate component instance.
 */
@Module(subcomponents = ChatMediaGalleryActivityModule.ChatMediaGalleryComponent.class)
public abstract class ChatMediaGalleryActivityModule {

    private ChatMediaGalleryActivityModule() {
    }

    @Binds
    abstract c.a<?> bindFactory(ChatMediaGalleryComponent.ChatMediaGalleryComponentFactory factory);

    @Subcomponent
    public interface ChatMediaGalleryComponent extends c<ChatMediaGalleryFragment> {
        /**
         * ChatMediaGalleryComponent sub component factory.
         */
        @Subcomponent.Factory
        interface ChatMediaGalleryComponentFactory extends c.a<ChatMediaGalleryFragment> {
        }
    }
}
