/*
 * Fills the injected fields of an existing GroupBlockViewModel from five providers. It follows the
 * same order as GroupBlockViewModelFactory: session, image loader and list context through the
 * shared injectors, then repository and context through this class's static setters. The factory
 * calls those static setters as well.
 */
package garteto.groupmember;

import android.content.Context;

import dagger.MembersInjector;

import im.bato.common.ConversationViewModelInjector;
import im.bato.common.ListViewModelInjector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.profile.ProfileService;

public final class GroupBlockViewModelMembersInjector implements MembersInjector {
  private Provider<ProfileService> viewModelFields;

  private Provider<MediaLoader> loaderFields;

  private Provider<Context> contextField;

  private Provider<GroupService> repositoryField;

  private Provider<Context> appContextField;

  public GroupBlockViewModelMembersInjector(
      Provider<ProfileService> viewModelFields,
      Provider<MediaLoader> loaderFields,
      Provider<Context> contextField,
      Provider<GroupService> repositoryField,
      Provider<Context> appContextField) {
    this.viewModelFields = viewModelFields;
    this.loaderFields = loaderFields;
    this.contextField = contextField;
    this.repositoryField = repositoryField;
    this.appContextField = appContextField;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for anything other than a GroupBlockViewModel.
    injectFields((GroupBlockViewModel) instance);
  }

  public void injectFields(GroupBlockViewModel instance) {
    // Every provider is asked for a value on each call; whether repeated injection gets new
    // objects depends on the providers.
    ConversationViewModelInjector.injectSession(instance, viewModelFields.get());
    ConversationViewModelInjector.injectImageLoader(instance, loaderFields.get());
    ListViewModelInjector.injectContext(instance, contextField.get());
    injectRepository(instance, repositoryField.get());
    injectContext(instance, appContextField.get());
  }

  public static void injectRepository(GroupBlockViewModel instance, GroupService repository) {
    // Writes the protected field directly, which is allowed because this class is in the view
    // model's package.
    instance.repository = repository;
  }

  public static void injectContext(GroupBlockViewModel instance, Context context) {
    instance.context = context;
  }
}
