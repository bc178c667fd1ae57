/*
 * Fills the injected fields of an existing SettingsViewModel from three providers: the session and
 * image loader through ConversationViewModelInjector, and the settings field through
 * injectSettings. injectMembers only delegates to injectFields.
 */
package garteto.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.nearby.NearbyInteractor;
import garteto.profile.ProfileService;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private Provider<ProfileService> repositoryProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<NearbyInteractor> settingsProvider;

  public SettingsViewModel_MembersInjector(Provider<ProfileService> repositoryProvider,
      Provider<MediaLoader> loaderProvider, Provider<NearbyInteractor> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loaderProvider = loaderProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    injectFields(instance);
  }

  public void injectFields(SettingsViewModel instance) {
    ConversationViewModelInjector.injectSession(instance, repositoryProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Static so SettingsViewModel_Factory can call it without an injector instance; it writes the
   * protected field directly.
   */
  public static void injectSettings(SettingsViewModel instance, NearbyInteractor settings) {
    instance.settings = settings;
  }
}
