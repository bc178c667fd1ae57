/*
 * Fills the dependencies of a ChannelProfilePresenter that already exists: its session, its image
 * loader and its channel service, each fetched fresh from its provider. The static
 * setChannelService is also used by ChannelFragmentFactory, so both creation paths write the same
 * field.
 */
package garteto.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import garteto.profile.ProfileService;

public final class ChannelFragmentMembersInjector implements MembersInjector<ChannelProfilePresenter> {
  private Provider<ProfileService> profileServiceProvider;

  private Provider<MediaLoader> mediaLoaderProvider;

  private Provider<ChannelService> channelServiceProvider;

  public ChannelFragmentMembersInjector(
      Provider<ProfileService> profileServiceProvider,
      Provider<MediaLoader> mediaLoaderProvider,
      Provider<ChannelService> channelServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public void injectMembers(ChannelProfilePresenter instance) {
    injectFragment(instance);
  }

  /**
   * Same three assignments, in the same order, as ChannelFragmentFactory.provideInstance; the two
   * must change together.
   */
  public void injectFragment(ChannelProfilePresenter instance) {
    ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
    setChannelService(instance, channelServiceProvider.get());
  }

  /**
   * Writes the service into the presenter's repository field directly, which needs package access
   * to that field.
   */
  public static void setChannelService(ChannelProfilePresenter instance,
      ChannelService channelService) {
    instance.repository = channelService;
  }
}
