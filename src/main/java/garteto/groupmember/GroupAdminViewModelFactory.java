/*
 * Builds GroupAdminViewModel instances for dependency injection. provide calls the no-argument
 * constructor, then injects the session, image loader and list context through the shared
 * injectors, and the view model's own context and repository through
 * GroupAdminViewModelMembersInjector. All fields are set before the instance is returned; this
 * matters because the constructor already registers LiveData sources whose callbacks use the
 * repository.
 */
package garteto.groupmember;

import android.content.Context;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class GroupAdminViewModelFactory implements dagger.internal.Factory {
  private final Provider<ProfileService> dataSourceProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<GroupService> repositoryProvider;

  /**
   * Two Provider<Context> parameters sit side by side: contextProvider goes to the list base class
   * and appContextProvider to the view model's own context field. Swapping them still compiles, so
   * callers must keep this order.
   */
  public GroupAdminViewModelFactory(Provider<ProfileService> dataSourceProvider,
      Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<GroupService> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public GroupAdminViewModel provide() {
    final GroupAdminViewModel instance = newViewModel();
    ConversationViewModelInjector.injectSession(instance, dataSourceProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    ListViewModelInjector.injectContext(instance, contextProvider.get());
    GroupAdminViewModelMembersInjector.injectContext(instance, appContextProvider.get());
    GroupAdminViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static GroupAdminViewModelFactory create(
      Provider<ProfileService> dataSourceProvider, Provider<MediaLoader> loaderProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider,
      Provider<GroupService> repositoryProvider) {
      return new GroupAdminViewModelFactory(dataSourceProvider, loaderProvider, contextProvider, appContextProvider, repositoryProvider);
  }

  /**
   * Calls the constructor with no injection, so the returned instance has none of the five
   * dependencies set.
   */
  public static GroupAdminViewModel newViewModel() {
    return new GroupAdminViewModel();
  }
}
