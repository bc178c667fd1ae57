/*
 * Builds a fully injected BotProfilePresenter on every get call. It creates a fresh instance from
 * the no-argument constructor, then sets the inherited session and image loader, then botService.
 * Each build asks every provider for a value once, so provider scoping decides whether presenters
 * share these objects.
 */
package garteto.bot2;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import garteto.profile.ProfileService;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BotProfilePresenterFactory implements Factory {
  private final Provider<ProfileService> userRepositoryProvider;

  private final Provider<MediaLoader> conversationLoaderProvider;

  private final Provider<BotService> botServiceProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public BotProfilePresenterFactory(
      Provider<ProfileService> userRepositoryProvider,
      Provider<MediaLoader> conversationLoaderProvider,
      Provider<BotService> botServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.conversationLoaderProvider = conversationLoaderProvider;
    this.botServiceProvider = botServiceProvider;
  }

  /**
   * Base-class members are set before botService, which goes through the members injector's static
   * helper because the field is protected and that helper is in this package.
   */
  public BotProfilePresenter createPresenter() {
    BotProfilePresenter instance = newPresenter();
    ConversationViewModelInjector.injectSession(instance, userRepositoryProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
    BotProfilePresenterMembersInjector.injectBotService(instance, botServiceProvider.get());
    return instance;
  }

  public static BotProfilePresenterFactory create(
      Provider<ProfileService> userRepositoryProvider,
      Provider<MediaLoader> conversationLoaderProvider,
      Provider<BotService> botServiceProvider) {
    return new BotProfilePresenterFactory(
        userRepositoryProvider, conversationLoaderProvider, botServiceProvider);
  }

  /**
   * Returns an uninjected presenter; startBot and stopBot need botService set before use.
   */
  public static BotProfilePresenter newPresenter() {
    return new BotProfilePresenter();
  }
}
