/*
 * Builds ProfileViewModel instances for injection. get delegates to createProfile, which
 * constructs the model and then fills the inherited session, profileService and the image loader
 * from the two providers.
 */
package garteto.settings;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import garteto.profile.ProfileService;
import dagger.internal.Factory;

public final class ProfileViewModelFactory implements Factory {

    private final Provider<ProfileService> userRepoProvider;

    private final Provider<MediaLoader> loaderProvider;

    public ProfileViewModelFactory(Provider<ProfileService> provider, Provider<MediaLoader> provider2) {
        userRepoProvider = provider;
        loaderProvider = provider2;
    }

    @Override
    public Object get() {
        return createProfile();
    }

    public ProfileViewModel createProfile() {
        ProfileViewModel ConversationViewModel3 = newInstance();
        // These are two separate get calls, so the session and profileService hold the same object
        // only if the provider returns one shared instance.
        ConversationViewModelInjector.injectSession(ConversationViewModel3, userRepoProvider.get());
        ConversationViewModel3.profileService = userRepoProvider.get();
        ConversationViewModelInjector.injectImageLoader(ConversationViewModel3, loaderProvider.get());
        return ConversationViewModel3;
    }

    public static ProfileViewModelFactory create(Provider<ProfileService> x, Provider<MediaLoader> y) {
        return new ProfileViewModelFactory(x, y);
    }

    /**
     * Plain construction with nothing injected, so profileService stays null until createProfile
     * assigns it.
     */
    public static ProfileViewModel newInstance() {
        return new ProfileViewModel();
    }
}
