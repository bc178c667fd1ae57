/*
 * Injects a MusicService by taking one MessageManager from the provider and storing it in the
 * service's messageFileStore field through the static setter.
 */
package im.bato.media;

import dagger.MembersInjector;

import javax.inject.Provider;

import garteto.manager.MessageManager;

public final class MusicServiceMembersInjector implements MembersInjector<MusicService> {
  private Provider<MessageManager> repository;

  public MusicServiceMembersInjector(
      Provider<MessageManager> repository) {
    this.repository = repository;
  }

  @Override
  public void injectMembers(MusicService instance) {
    injectFields(instance);
  }

  public void injectFields(MusicService instance) {
    setRepository(instance, repository.get());
  }

  /**
   * Writes the field directly, so a null value is stored as given.
   */
  public static void setRepository(MusicService instance, MessageManager repository) {
    instance.messageFileStore = repository;
  }
}
