/*
 * Builds GroupEditPresenter instances for the Dagger graph. Each get call constructs a presenter
 * with the no-argument constructor and then fills its members from five providers, with
 * groupService set last. The injection order matches
 * GroupEditPresenter_MembersInjector.injectFields. Two separate Context providers are kept, one
 * for the list view model's context and one for the app context.
 */
package garteto.groupmember;

import android.content.Context;

import im.bato.common.BaseConversationViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import dagger.internal.Factory;
import garteto.profile.ProfileService;

import javax.inject.Provider;

public final class GroupEditPresenter_Factory implements Factory<GroupEditPresenter> {
  private final Provider<ProfileService> dataManagerProvider;

  private final Provider<MediaLoader> loaderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<GroupService> groupServiceProvider;

  public GroupEditPresenter_Factory(
      Provider<ProfileService> dataManagerProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<GroupService> groupServiceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public GroupEditPresenter get() {
    return provideInstance();
  }

  /**
   * Every call asks each provider again, so whether instances are shared depends on the providers'
   * scopes, not on this factory.
   */
  public GroupEditPresenter provideInstance() {
    GroupEditPresenter instance = newGroupEditPresenter();
    ConversationViewModelInjector.injectSession(instance, dataManagerProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    ListViewModelInjector.injectContext(instance, contextProvider.get());
    BaseConversationViewModelMembersInjector.injectAppContext(instance, appContextProvider.get());
    GroupEditPresenter_MembersInjector.setGroupService(instance, groupServiceProvider.get());
    return instance;
  }

  /**
   * Only forwards to the constructor, and the providers are stored without being called until get
   * runs.
   */
  public static GroupEditPresenter_Factory create(
      Provider<ProfileService> dataManagerProvider,
      Provider<MediaLoader> loaderProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<GroupService> groupServiceProvider) {
    return new GroupEditPresenter_Factory(
        dataManagerProvider,
        loaderProvider,
        contextProvider,
        appContextProvider,
        groupServiceProvider);
  }

  /**
   * Plain construction with no injection, so the returned presenter's groupService is still null.
   */
  public static GroupEditPresenter newGroupEditPresenter() {
    return new GroupEditPresenter();
  }
}
