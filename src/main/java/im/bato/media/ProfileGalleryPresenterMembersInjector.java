/*
 * Fills the members of an already built AvatarViewModel from four providers, in the same order as
 * the factory's get(). The session and image loader go through ConversationViewModelInjector, then
 * the group and channel services are assigned to their fields directly.
 */
package im.bato.media;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.channel.ChannelService;
import garteto.groupmember.GroupService;
import garteto.profile.ProfileService;

public final class ProfileGalleryPresenterMembersInjector implements MembersInjector<AvatarViewModel> {
  private Provider<ProfileService> sourceProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<GroupService> repositoryProvider;

  private Provider<ChannelService> sessionProvider;

  public ProfileGalleryPresenterMembersInjector(
      Provider<ProfileService> sourceProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<GroupService> repositoryProvider,
      Provider<ChannelService> sessionProvider) {
    this.sourceProvider = sourceProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(AvatarViewModel instance) {
    injectFields(instance);
  }

  public void injectFields(AvatarViewModel instance) {
   ConversationViewModelInjector.injectSession(instance, sourceProvider.get());
   ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
   setSession(instance, repositoryProvider.get());
   setSettings(instance, sessionProvider.get());
  }

  /**
   * Static so the factory can call it without an injector instance; despite its name, it stores
   * the GroupService in groupRepository.
   */
  public static void setSession(AvatarViewModel instance, GroupService repository) {
    instance.groupRepository = repository;
  }

  /**
   * Stores the ChannelService in channelRepository; both setters keep the value as given, null
   * included.
   */
  public static void setSettings(AvatarViewModel instance, ChannelService session) {
    instance.channelRepository = session;
  }
}
