/*
 * Dagger factory for MessageFactory. Each get or createInjected call builds a new instance with
 * the no-argument constructor and then sets both fields from the providers through
 * MessageFactoryMembersInjector.
 */
package garteto.data2;

import javax.inject.Provider;

import dagger.internal.Factory;
import garteto.filestorage.FileStorage;
import garteto.manager.MessageManager;

public final class MessageFactoryFactory
  implements Factory
{
  private final Provider<MessageManager> chatRepositoryProvider;
  private final Provider<FileStorage> fileStoreProvider;
  
  /**
   * Declared on the raw Factory type, so it returns Object; callers wanting the typed result use
   * createInjected.
   */
  @Override
  public Object get()
  {
    return createInjected();
  }
  
  public MessageFactoryFactory(Provider<MessageManager> chatRepositoryProvider, Provider<FileStorage> fileStoreProvider)
  {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fileStoreProvider = fileStoreProvider;
  }
  
  public static MessageFactoryFactory create(Provider<MessageManager> chatRepositoryProvider, Provider<FileStorage> fileStoreProvider)
  {
    return new MessageFactoryFactory(chatRepositoryProvider, fileStoreProvider);
  }
  
  public static MessageFactory newInstance()
  {
    return new MessageFactory();
  }
  
  /**
   * Each call asks each provider once; whether the two dependencies are shared between instances
   * depends on what those providers return.
   */
  public MessageFactory createInjected()
  {
    MessageFactory messageFactory = newInstance();
    MessageFactoryMembersInjector.setChatRepository(messageFactory, chatRepositoryProvider.get());
    MessageFactoryMembersInjector.setFileStore(messageFactory, fileStoreProvider.get());
    return messageFactory;
  }
}
