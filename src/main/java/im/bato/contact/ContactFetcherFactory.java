/*
 * Dependency-injection factory for ContactFetcher: each get() reads the ContactManager provider
 * and constructs a new ContactFetcher. Any sharing of one fetcher comes from the component scope,
 * since ContactFetcher is annotated @Singleton.
 */
package im.bato.contact;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContactFetcherFactory implements Factory<ContactFetcher> {
  private final Provider<ContactManager> repositoryProvider;

  public ContactFetcherFactory(Provider<ContactManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactFetcher get() {
    return newInstance(repositoryProvider.get());
  }

  public static ContactFetcherFactory newFactory(Provider<ContactManager> repositoryProvider) {
    return new ContactFetcherFactory(repositoryProvider);
  }

  public static ContactFetcher newInstance(ContactManager repository) {
    return new ContactFetcher(repository);
  }
}
