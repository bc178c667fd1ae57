/*
 * Builds a SessionListViewModel for Dagger: it creates the object with its no-argument
 * constructor, then sets the profile service and the media loader as members. Both providers are
 * asked again on each get, so every call returns a new view model.
 */
package garteto.session;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class SessionListViewModel_Factory implements Factory<SessionListViewModel> {

    private final Provider<ProfileService> sessionProvider;

    private final Provider<MediaLoader> imageLoaderProvider;

    public SessionListViewModel_Factory(Provider<ProfileService> sessionProvider, Provider<MediaLoader> imageLoaderProvider) {
        this.sessionProvider = sessionProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public SessionListViewModel get() {
        SessionListViewModel instance = newInstance();
        // The injection must happen before the view model is used, since fetchSessions and
        // terminateSession go through this session.
        ConversationViewModelInjector.injectSession(instance, sessionProvider.get());
        ConversationViewModelInjector.injectImageLoader(instance, imageLoaderProvider.get());
        return instance;
    }

    public static SessionListViewModel_Factory create(Provider<ProfileService> sessionProvider, Provider<MediaLoader> imageLoaderProvider) {
        return new SessionListViewModel_Factory(sessionProvider, imageLoaderProvider);
    }

    public static SessionListViewModel newInstance() {
        return new SessionListViewModel();
    }
}
