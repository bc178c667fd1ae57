/*
 * Dagger members injector that fills the session and image loader fields of a
 * ConversationViewModel2 from providers. injectMembers casts the raw object and calls
 * injectFields, which asks each provider for a value on every injection. The static setters write
 * the fields directly, and ListViewModelInjector reuses them.
 */
package im.bato.common;

import dagger.MembersInjector;

import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class ConversationViewModelInjector implements MembersInjector {

    public static void injectSession(ConversationViewModel2 instance, ProfileService session) {
        instance.session = session;
    }

    public static void injectImageLoader(ConversationViewModel2 instance, MediaLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    private Provider<ProfileService> sessionProvider;
    private Provider<MediaLoader> imageLoaderProvider;

    public ConversationViewModelInjector(Provider<ProfileService> sessionProvider,
            Provider<MediaLoader> imageLoaderProvider) {
        this.sessionProvider = sessionProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for any object that is not a ConversationViewModel2.
        injectFields((ConversationViewModel2) instance);
    }

    public void injectFields(ConversationViewModel2 instance) {

        injectSession(instance, sessionProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }
}
