/*
 * Builds a new NewConversationViewModel per request and injects only the session and image loader
 * through ConversationViewModelInjector. The view model's own observable fields need no injection,
 * because they are initialised when it is constructed.
 */
package garteto.typing;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class NewConversationViewModelFactory implements Factory {
  private final Provider<ProfileService> profileProvider;

  private final Provider<MediaLoader> loaderProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public NewConversationViewModelFactory(Provider<ProfileService> profileProvider,
      Provider<MediaLoader> loaderProvider) {
    this.profileProvider = profileProvider;
    this.loaderProvider = loaderProvider;
  }

  public NewConversationViewModel createInstance() {
    NewConversationViewModel instance = newInstance();
    ConversationViewModelInjector.injectSession(instance, profileProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    return instance;
  }

  public static NewConversationViewModelFactory create(Provider<ProfileService> profileProvider,
      Provider<MediaLoader> loaderProvider) {
    return new NewConversationViewModelFactory(profileProvider, loaderProvider);
  }

  /**
   * Makes a bare view model with no session or image loader; createInstance() is the path that
   * injects them.
   */
  public static NewConversationViewModel newInstance() {
    return new NewConversationViewModel();
  }
}
