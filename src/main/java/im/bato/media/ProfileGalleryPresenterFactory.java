/*
 * Creates AvatarViewModel instances for dagger. get() builds a bare view model, sets the inherited
 * session and image loader through ConversationViewModelInjector, then sets its two repository
 * fields through the members injector's static setters. Every call makes a new instance and calls
 * each of the four providers once.
 */
package im.bato.media;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.channel.ChannelService;
import garteto.groupmember.GroupService;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class ProfileGalleryPresenterFactory implements Factory<AvatarViewModel> {
  private final Provider<ProfileService> sourceProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<GroupService> repositoryProvider;

  private final Provider<ChannelService> sessionProvider;

  public ProfileGalleryPresenterFactory(Provider<ProfileService> sourceProvider,
                                        Provider<MediaLoader> loaderProvider, Provider<GroupService> repositoryProvider, Provider<ChannelService> sessionProvider) {
    this.sourceProvider = sourceProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AvatarViewModel get() {
    AvatarViewModel instance = newPresenter();
   ConversationViewModelInjector.injectSession(instance, sourceProvider.get());
   ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
   // Go by the types here: repositoryProvider supplies the GroupService that setSession stores in
   // groupRepository, and sessionProvider supplies the ChannelService that setSettings stores in
   // channelRepository.
   ProfileGalleryPresenterMembersInjector.setSession(instance, repositoryProvider.get());
   ProfileGalleryPresenterMembersInjector.setSettings(instance, sessionProvider.get());
    return instance;
  }

  public static ProfileGalleryPresenterFactory create(Provider<ProfileService> sourceProvider,
      Provider<MediaLoader> loaderProvider, Provider<GroupService> repositoryProvider, Provider<ChannelService> sessionProvider) {
    return new ProfileGalleryPresenterFactory(sourceProvider, loaderProvider, repositoryProvider, sessionProvider);
  }

  /**
   * Returns the view model with no members set.
   */
  public static AvatarViewModel newPresenter() {
    return new AvatarViewModel();
  }
}
