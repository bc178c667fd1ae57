/*
 * Creates SettingsViewModel instances for dependency injection. get builds one with the
 * no-argument constructor, then fills the session and image loader through
 * ConversationViewModelInjector and the NearbyInteractor through
 * SettingsViewModel_MembersInjector. Each get call builds a new instance and asks every provider
 * again.
 */
package garteto.settings;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.nearby.NearbyInteractor;
import garteto.profile.ProfileService;

public final class SettingsViewModel_Factory implements dagger.internal.Factory<SettingsViewModel> {
  private final Provider<ProfileService> repositoryProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<NearbyInteractor> settingsProvider;

  public SettingsViewModel_Factory(
      Provider<ProfileService> repositoryProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<NearbyInteractor> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loaderProvider = loaderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance();
    // Fields are filled after construction because the constructor takes no arguments; the
    // ProfileService instance is what goes in as the session.
    ConversationViewModelInjector.injectSession(instance, repositoryProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    SettingsViewModel_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(
      Provider<ProfileService> repositoryProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<NearbyInteractor> settingsProvider) {
    return new SettingsViewModel_Factory(repositoryProvider, loaderProvider, settingsProvider);
  }

  public static SettingsViewModel newInstance() {
    return new SettingsViewModel();
  }
}
