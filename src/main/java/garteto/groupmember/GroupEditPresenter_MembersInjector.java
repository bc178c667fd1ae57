/*
 * Fills the injected fields of a GroupEditPresenter that has already been constructed, as Dagger's
 * MembersInjector contract requires. injectFields sets the same five values in the same order as
 * GroupEditPresenter_Factory.provideInstance. setGroupService is the static setter both classes
 * use to write the presenter's groupService field.
 */
package garteto.groupmember;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.BaseConversationViewModelMembersInjector;
import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import garteto.profile.ProfileService;

import javax.inject.Provider;

public final class GroupEditPresenter_MembersInjector implements MembersInjector<GroupEditPresenter> {
  private Provider<ProfileService> dataManagerProvider;

  private Provider<MediaLoader> loaderProvider;

  private Provider<Context> contextProvider;

  private Provider<Context> appContextProvider;

  private Provider<GroupService> groupServiceProvider;

  public GroupEditPresenter_MembersInjector(Provider<ProfileService> dataManagerProvider,
      Provider<MediaLoader> loaderProvider, Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<GroupService> groupServiceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.loaderProvider = loaderProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(GroupEditPresenter instance) {
    injectFields(instance);
  }

  public void injectFields(GroupEditPresenter instance) {
    // Pulls a value from each provider on every call, so injecting twice may give the presenter
    // new instances.
    ConversationViewModelInjector.injectSession(instance, dataManagerProvider.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderProvider.get());
    ListViewModelInjector.injectContext(instance, contextProvider.get());
    BaseConversationViewModelMembersInjector.injectAppContext(instance, appContextProvider.get());
    GroupEditPresenter_MembersInjector.setGroupService(instance,
        groupServiceProvider.get());
  }

  public static void setGroupService(GroupEditPresenter instance,
      GroupService groupService) {
    // The direct write compiles because this class is in the same package as the presenter and the
    // field is protected.
    instance.groupService = groupService;
  }
}
