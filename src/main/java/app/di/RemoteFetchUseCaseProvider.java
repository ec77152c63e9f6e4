/*
 * Wraps RepositoryFactory.newRemoteFetchUseCase() as a Provider. Each get() constructs a new
 * RemoteFetchUseCase around the Analytics2 repository, and nothing is cached between calls.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase2.RemoteFetchUseCase;
import javax.inject.Provider;

public final class RemoteFetchUseCaseProvider implements Provider<RemoteFetchUseCase> {
  private final RepositoryFactory factory;

  public RemoteFetchUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public RemoteFetchUseCase get() {
    return provideRemoteFetchUseCase(factory);
  }

  public static RemoteFetchUseCaseProvider create(RepositoryFactory factory) {
    return new RemoteFetchUseCaseProvider(factory);
  }

  public static RemoteFetchUseCase provideRemoteFetchUseCase(RepositoryFactory instance) {
    // Used by get() and by callers holding only a factory. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.newRemoteFetchUseCase());
  }
}
