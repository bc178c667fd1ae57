/*
 * Supplies a MediaLoader by collecting five dependencies from their providers and handing them to
 * AppModule.provideConversationLoader. Those dependencies are an AppExecutors, a BatoConnector, a
 * FileStorage, a MessageStore and a FileMappingDao. Each call fetches all five values again and
 * asks the module again. A null MediaLoader fails the not-null check.
 */
package garteto.di;

import static dagger.internal.Preconditions.checkNotNull;

import im.bato.AppExecutors;
import im.bato.BatoConnector;
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Provider;

import garteto.filestorage.FileMappingDao;
import garteto.filestorage.FileStorage;
import dagger.internal.Factory;
import garteto.data2.MessageStore;

public final class ConversationLoaderFactory implements Factory {
  private final AppModule module;

  private final Provider<AppExecutors> account;

  private final Provider<BatoConnector> session;

  private final Provider<FileStorage> fileStorage;

  private final Provider<MessageStore> searchIndex;

  private final Provider<FileMappingDao> fileMapping;

  public ConversationLoaderFactory(AppModule module, Provider<AppExecutors> account,
      Provider<BatoConnector> session, Provider<FileStorage> fileStorage,
      Provider<MessageStore> searchIndex, Provider<FileMappingDao> fileMapping) {
    this.module = module;
    this.account = account;
    this.session = session;
    this.fileStorage = fileStorage;
    this.searchIndex = searchIndex;
    this.fileMapping = fileMapping;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MediaLoader provide() {
    // Providers are read left to right, so an exception from an earlier provider keeps the later
    // ones from running. The argument order must match the parameters of
    // provideConversationLoader.
    return provideChecked(module, account.get(), session.get(), fileStorage.get(), searchIndex.get(), fileMapping.get());
  }

  public static ConversationLoaderFactory create(AppModule module,
      Provider<AppExecutors> account, Provider<BatoConnector> session,
      Provider<FileStorage> fileStorage, Provider<MessageStore> searchIndex,
      Provider<FileMappingDao> fileMapping) {
    // create and the constructor take the same six arguments in the same order.
    return new ConversationLoaderFactory(module, account, session, fileStorage, searchIndex, fileMapping);
  }

  public static MediaLoader provideChecked(AppModule instance, AppExecutors account,
      BatoConnector session, FileStorage fileStorage, MessageStore searchIndex,
      FileMappingDao fileMapping) {
    return checkNotNull(instance.provideConversationLoader(account, session, fileStorage, searchIndex, fileMapping), "Cannot return null from a non-@Nullable @Provides method");
  }
}
