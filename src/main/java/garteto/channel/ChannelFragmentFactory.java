/*
 * Dagger factory for ChannelProfilePresenter. Each get() builds a new presenter and fills its
 * session, its image loader and its channel service, fetching each from its provider once per
 * call.
 */
package garteto.channel;

import javax.inject.Provider;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;
import dagger.internal.Factory;
import garteto.profile.ProfileService;

public final class ChannelFragmentFactory implements Factory<ChannelProfilePresenter> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<MediaLoader> mediaLoaderProvider;

  private final Provider<ChannelService> channelServiceProvider;

  public ChannelFragmentFactory(Provider<ProfileService> profileServiceProvider, Provider<MediaLoader> mediaLoaderProvider, Provider<ChannelService> channelServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.channelServiceProvider = channelServiceProvider;
  }

  @Override
  public ChannelProfilePresenter get() {
    return provideInstance();
  }

  /**
   * Makes the instance through newFragment and injects the three dependencies in the same order as
   * ChannelFragmentMembersInjector.injectFragment, reusing that class's static setter for the
   * channel service.
   */
  public ChannelProfilePresenter provideInstance() {
    ChannelProfilePresenter instance = newFragment();
    ConversationViewModelInjector.injectSession(instance, profileServiceProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, mediaLoaderProvider.get());
    ChannelFragmentMembersInjector.setChannelService(instance, channelServiceProvider.get());
    return instance;
  }

  public static ChannelFragmentFactory create(Provider<ProfileService> profileServiceProvider, Provider<MediaLoader> mediaLoaderProvider, Provider<ChannelService> channelServiceProvider) {
    return new ChannelFragmentFactory(profileServiceProvider, mediaLoaderProvider, channelServiceProvider);
  }

  /**
   * Returns a presenter with nothing injected; provideInstance is the path that fills its
   * dependencies.
   */
  public static ChannelProfilePresenter newFragment() {
    return new ChannelProfilePresenter();
  }
}
