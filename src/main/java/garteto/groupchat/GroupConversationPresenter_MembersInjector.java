/*
 * Dagger members injector that fills the injectable fields of an existing
 * GroupConversationPresenter. It stores twelve providers, and injectFields pulls one value from
 * each. Each value goes to the static injector that sets that field, with the inherited members
 * first and the presenter's repository last. injectRepository is also called from
 * GroupConversationPresenter_Factory.provide, so both paths set that field the same way.
 */
package garteto.groupchat;

import android.content.Context;

import dagger.MembersInjector;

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
import garteto.manager.MessageManager;
import garteto.messages.ConversationViewModelMembersInjector;
import garteto.messages.MessageState;
import garteto.bot2.BotService;

public final class GroupConversationPresenter_MembersInjector
  implements MembersInjector
{
  /**
   * These fields are not final, but only the constructor writes them; each injectFields call reads
   * every provider once.
   */
  private Provider<ProfileService> clientProvider;
  private Provider<Context> contextProvider;
  private Provider<MusicPlayer> settingsProvider;
  private Provider<BotService> resolverProvider;
  private Provider<GroupService> dispatcherProvider;
  private Provider<FileDao> repositoryProvider;
  private Provider<String> groupIdProvider;
  private Provider<PrivateConversationManager> sessionProvider;
  private Provider<MessageManager> preferencesProvider;
  private Provider<MediaLoader> loaderProvider;
  private Provider<MessageState> stateProvider;
  private Provider<MessageFactory> cacheProvider;
  
  /**
   * Parameters follow the field order, unlike the factory's constructor, so an argument list for
   * one class has to be reordered for the other.
   */
  public GroupConversationPresenter_MembersInjector(Provider<ProfileService> clientProvider, Provider<Context> contextProvider, Provider<MusicPlayer> settingsProvider, Provider<BotService> resolverProvider, Provider<GroupService> dispatcherProvider, Provider<FileDao> repositoryProvider, Provider<String> groupIdProvider, Provider<PrivateConversationManager> sessionProvider, Provider<MessageManager> preferencesProvider, Provider<MediaLoader> loaderProvider, Provider<MessageState> stateProvider, Provider<MessageFactory> cacheProvider)
  {
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.resolverProvider = resolverProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.groupIdProvider = groupIdProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.loaderProvider = loaderProvider;
    this.stateProvider = stateProvider;
    this.cacheProvider = cacheProvider;
  }
  
  /**
   * The raw MembersInjector type passes an Object; the cast throws ClassCastException for any
   * other type.
   */
  @Override
  public void injectMembers(Object paramObject)
  {
    injectFields((GroupConversationPresenter) paramObject);
  }
  
  public void injectFields(GroupConversationPresenter paramGroupConversationPresenter)
  {
    // Same order as the factory's provide(): inherited members first and the presenter's own field
    // last.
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
    injectRepository(paramGroupConversationPresenter, this.repositoryProvider.get());
  }
  
  /**
   * Static so the factory can reuse it; it writes the protected field directly, which works
   * because both classes are in the garteto.groupchat package.
   */
  public static void injectRepository(GroupConversationPresenter paramGroupConversationPresenter, FileDao paramFileDao)
  {
    paramGroupConversationPresenter.repository = paramFileDao;
  }
}
