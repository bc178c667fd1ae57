/*
 * Dagger factory that builds a fully wired GroupConversationPresenter from twelve providers. Each
 * provide() call creates a bare instance through newInstance() and then pushes one value from each
 * provider into it, first the inherited members through the shared static injectors and last the
 * presenter's own repository field. The sequence matches
 * GroupConversationPresenter_MembersInjector.injectFields step for step, so any change to the
 * presenter's injected members has to be made in both classes. get() only delegates to provide().
 */
package garteto.groupchat;

import android.content.Context;

import im.bato.common.BaseViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;
import garteto.typing.PrivateConversationManager;
import garteto.groupmember.FileDao;
import garteto.groupmember.GroupService;
import garteto.data2.MessageFactory;
import garteto.format.MusicPlayer;
import dagger.internal.Factory;
import garteto.manager.MessageManager;
import garteto.messages.ConversationViewModelMembersInjector;
import garteto.messages.MessageState;
import garteto.bot2.BotService;

public final class GroupConversationPresenter_Factory
  implements Factory
{
  /**
   * Every provider is read once per provide() call, so whether two presenters share a collaborator
   * depends on how that provider is bound.
   */
  private final Provider<ProfileService> clientProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MusicPlayer> settingsProvider;
  private final Provider<BotService> resolverProvider;
  private final Provider<GroupService> dispatcherProvider;
  private final Provider<FileDao> repositoryProvider;
  private final Provider<String> groupIdProvider;
  private final Provider<PrivateConversationManager> sessionProvider;
  private final Provider<MessageManager> preferencesProvider;
  private final Provider<MediaLoader> loaderProvider;
  private final Provider<MessageState> stateProvider;
  private final Provider<MessageFactory> cacheProvider;
  
  /**
   * The raw Factory type makes this return Object, so callers must cast the result; it adds
   * nothing beyond provide().
   */
  @Override
  public Object get()
  {
    return provide();
  }
  
  /**
   * Parameter order differs from the field order and from the members injector's constructor. Both
   * this and create() map paramProvider through paramProvider11 by position, for example
   * paramProvider5 is the String provider stored in groupIdProvider.
   */
  public GroupConversationPresenter_Factory(Provider<ProfileService> paramProvider, Provider<MediaLoader> paramProvider1, Provider<MessageManager> paramProvider2, Provider<MessageState> paramProvider3, Provider<MusicPlayer> paramProvider4, Provider<String> paramProvider5, Provider<Context> paramProvider6, Provider<PrivateConversationManager> paramProvider7, Provider<GroupService> paramProvider8, Provider<BotService> paramProvider9, Provider<MessageFactory> paramProvider10, Provider<FileDao> paramProvider11)
  {
    this.clientProvider = paramProvider;
    this.loaderProvider = paramProvider1;
    this.preferencesProvider = paramProvider2;
    this.stateProvider = paramProvider3;
    this.settingsProvider = paramProvider4;
    this.groupIdProvider = paramProvider5;
    this.contextProvider = paramProvider6;
    this.sessionProvider = paramProvider7;
    this.dispatcherProvider = paramProvider8;
    this.resolverProvider = paramProvider9;
    this.cacheProvider = paramProvider10;
    this.repositoryProvider = paramProvider11;
  }
  
  public GroupConversationPresenter provide()
  {
    // The constructor sets nothing, so the object cannot be used until the injections below have
    // run.
    GroupConversationPresenter paramGroupConversationPresenter = newInstance();
    // Inherited members are injected first, and each provider's get() is called exactly once for
    // this presenter.
    ConversationViewModelInjector.injectSession(paramGroupConversationPresenter, this.clientProvider.get());
    ConversationViewModelInjector.injectImageLoader(paramGroupConversationPresenter, this.loaderProvider.get());
    BaseViewModelMembersInjector.injectImageRepository(paramGroupConversationPresenter, this.preferencesProvider.get());
    BaseViewModelMembersInjector.injectConnectionRepository(paramGroupConversationPresenter, this.stateProvider.get());
    BaseViewModelMembersInjector.injectConversationRepository(paramGroupConversationPresenter, this.settingsProvider.get());
    ConversationViewModelMembersInjector.injectAppPackageName(paramGroupConversationPresenter, this.groupIdProvider.get());
    ConversationViewModelMembersInjector.injectContext(paramGroupConversationPresenter, this.contextProvider.get());
    ConversationViewModelMembersInjector.injectChatRepository(paramGroupConversationPresenter, this.sessionProvider.get());
    ConversationViewModelMembersInjector.injectRequestManager(paramGroupConversationPresenter, this.dispatcherProvider.get());
    ConversationViewModelMembersInjector.injectFormRepository(paramGroupConversationPresenter, this.resolverProvider.get());
    ConversationViewModelMembersInjector.injectFileMessageSender(paramGroupConversationPresenter, this.cacheProvider.get());
    // The last step sets the repository field that getLastMessage and queryMessages read.
    GroupConversationPresenter_MembersInjector.injectRepository(paramGroupConversationPresenter, this.repositoryProvider.get());
    return paramGroupConversationPresenter;
  }
  
  /**
   * Static entry point that forwards the same twelve providers, in the same order, to the
   * constructor.
   */
  public static GroupConversationPresenter_Factory create(Provider<ProfileService> paramProvider, Provider<MediaLoader> paramProvider1, Provider<MessageManager> paramProvider2, Provider<MessageState> paramProvider3, Provider<MusicPlayer> paramProvider4, Provider<String> paramProvider5, Provider<Context> paramProvider6, Provider<PrivateConversationManager> paramProvider7, Provider<GroupService> paramProvider8, Provider<BotService> paramProvider9, Provider<MessageFactory> paramProvider10, Provider<FileDao> paramProvider11)
  {
    return new GroupConversationPresenter_Factory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9, paramProvider10, paramProvider11);
  }
  
  /**
   * Returns an uninjected presenter; provide() is the path that also sets its members.
   */
  public static GroupConversationPresenter newInstance()
  {
    return new GroupConversationPresenter();
  }
}
