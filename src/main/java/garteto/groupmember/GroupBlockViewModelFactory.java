/*
 * Builds GroupBlockViewModel instances for dependency injection. provide calls the no-argument
 * constructor, then injects the session, image loader and list context through shared injectors,
 * and the repository and the view model's own context through GroupBlockViewModelMembersInjector.
 * All fields are set before the instance is returned, which matters because the constructor
 * already registers LiveData sources whose callbacks call the repository.
 */
package garteto.groupmember;

import android.content.Context;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class GroupBlockViewModelFactory implements dagger.internal.Factory {
  private final Provider<ProfileService> dataSourceProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GroupService> repositoryProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Unlike the admin factory, the repository provider comes before appContextProvider here. Both
   * context providers share one type, so swapping contextProvider and appContextProvider still
   * compiles; callers must keep this order.
   */
  public GroupBlockViewModelFactory(Provider<ProfileService> dataSourceProvider,
      Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider,
      Provider<GroupService> repositoryProvider, Provider<Context> appContextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public GroupBlockViewModel provide() {
    final GroupBlockViewModel instance = newViewModel();
    ConversationViewModelInjector.injectSession(instance, dataSourceProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    ListViewModelInjector.injectContext(instance, contextProvider.get());
    GroupBlockViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    GroupBlockViewModelMembersInjector.injectContext(instance, appContextProvider.get());
    return instance;
  }

  public static GroupBlockViewModelFactory create(Provider<ProfileService> dataSourceProvider,
      Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider,
      Provider<GroupService> repositoryProvider, Provider<Context> appContextProvider) {
      return new GroupBlockViewModelFactory(dataSourceProvider, loaderProvider, contextProvider, repositoryProvider, appContextProvider);
  }

  /**
   * Calls the constructor with no injection, so the returned instance has none of the five
   * dependencies set.
   */
  public static GroupBlockViewModel newViewModel() {
    return new GroupBlockViewModel();
  }
}
