/*
 * Fills the injected fields of an existing GroupAdminViewModel from five providers. It follows the
 * same order as GroupAdminViewModelFactory: session, image loader and list context through the
 * shared injectors, then context and repository through this class's static setters. The factory
 * calls those static setters too.
 */
package garteto.groupmember;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class GroupAdminViewModelMembersInjector implements MembersInjector {
  private Provider<ProfileService> viewModelFields;

  private Provider<MediaLoader> repositoryFields;

  private Provider<Context> contextField;

  private Provider<Context> appContextField;

  private Provider<GroupService> repositoryField;

  public GroupAdminViewModelMembersInjector(
      Provider<ProfileService> viewModelFields,
      Provider<MediaLoader> repositoryFields,
      Provider<Context> contextField,
      Provider<Context> appContextField,
      Provider<GroupService> repositoryField) {
    this.viewModelFields = viewModelFields;
    this.repositoryFields = repositoryFields;
    this.contextField = contextField;
    this.appContextField = appContextField;
    this.repositoryField = repositoryField;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for anything other than a GroupAdminViewModel.
    injectFields((GroupAdminViewModel) instance);
  }

  public void injectFields(GroupAdminViewModel instance) {
    // Every provider is asked for a value on each call; whether repeated injection gets fresh
    // objects depends on the providers.
    ConversationViewModelInjector.injectSession(instance, viewModelFields.get());
    ConversationViewModelInjector.injectImageLoader(instance, repositoryFields.get());
    ListViewModelInjector.injectContext(instance, contextField.get());
    injectContext(instance, appContextField.get());
    injectRepository(instance, repositoryField.get());
  }

  public static void injectContext(GroupAdminViewModel instance, Context context) {
    // Writes the protected field directly, which is allowed because this class is in the view
    // model's package.
    instance.context = context;
  }

  public static void injectRepository(GroupAdminViewModel instance,
      GroupService repository) {
    instance.repository = repository;
  }
}
