/*
 * Fills the two injected fields of a MessageFactory by writing them directly, which works because
 * those fields are package-private in the same package.
 */
package garteto.data2;

import dagger.MembersInjector;

import javax.inject.Provider;

import garteto.filestorage.FileStorage;
import garteto.manager.MessageManager;

public final class MessageFactoryMembersInjector
  implements MembersInjector<MessageFactory>
{
  private Provider<MessageManager> chatRepositoryProvider;
  private Provider<FileStorage> fileStoreProvider;
  
  public MessageFactoryMembersInjector()
  {
  }
  
  /**
   * injectMembers and injectFields read both providers, so they need an instance built with this
   * constructor.
   */
  public MessageFactoryMembersInjector(Provider<MessageManager> chatRepositoryProvider, Provider<FileStorage> fileStoreProvider)
  {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fileStoreProvider = fileStoreProvider;
  }
  
  @Override
  public void injectMembers(MessageFactory instance)
  {
    injectFields(instance);
  }
  
  /**
   * Static, so MessageFactoryFactory can set a field from an already-fetched value without an
   * injector instance.
   */
  public static void setChatRepository(MessageFactory instance, MessageManager chatRepository)
  {
    instance.chatRepository = chatRepository;
  }
  
  public static void setFileStore(MessageFactory instance, FileStorage fileStore)
  {
    instance.fileStore = fileStore;
  }
  
  public void injectFields(MessageFactory instance)
  {
    setChatRepository(instance, chatRepositoryProvider.get());
    setFileStore(instance, fileStoreProvider.get());
  }
}
