/*
 * Injects an already constructed BotProfilePresenter with the same three dependencies, in the same
 * order, that BotProfilePresenterFactory uses when it builds one. injectMembers and
 * injectPresenter do the same work, and the static injectBotService is shared with the factory.
 */
package garteto.bot2;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import garteto.profile.ProfileService;

import javax.inject.Provider;

public final class BotProfilePresenterMembersInjector
    implements MembersInjector<BotProfilePresenter> {
  private Provider<ProfileService> userRepositoryProvider;

  private Provider<MediaLoader> conversationLoaderProvider;

  private Provider<BotService> botServiceProvider;

  public BotProfilePresenterMembersInjector(
      Provider<ProfileService> userRepositoryProvider,
      Provider<MediaLoader> conversationLoaderProvider,
      Provider<BotService> botServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.conversationLoaderProvider = conversationLoaderProvider;
    this.botServiceProvider = botServiceProvider;
  }

  @Override
  public void injectMembers(BotProfilePresenter instance) {
    injectPresenter(instance);
  }

  /**
   * Each call fetches fresh values from all three providers and overwrites whatever the instance
   * held before.
   */
  public void injectPresenter(BotProfilePresenter instance) {
    ConversationViewModelInjector.injectSession(instance, userRepositoryProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, conversationLoaderProvider.get());
    injectBotService(instance, botServiceProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null service is stored as is.
   */
  public static void injectBotService(BotProfilePresenter instance, BotService botService) {
    instance.botService = botService;
  }
}
