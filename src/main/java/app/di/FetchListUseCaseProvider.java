/*
 * Provides FetchListUseCase by delegating each get() to RepositoryFactory.newFetchListUseCase().
 * That method constructs a new use case on every call, so nothing is reused between injections.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase2.FetchListUseCase;
import javax.inject.Provider;

public final class FetchListUseCaseProvider implements Provider<FetchListUseCase> {
  private final RepositoryFactory factory;

  public FetchListUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public FetchListUseCase get() {
    return provideFetchListUseCase(factory);
  }

  public static FetchListUseCaseProvider create(RepositoryFactory factory) {
    return new FetchListUseCaseProvider(factory);
  }

  public static FetchListUseCase provideFetchListUseCase(RepositoryFactory instance) {
    // The static path behaves like get(). A null factory result throws NullPointerException from
    // checkNotNull.
    return Preconditions.checkNotNull(instance.newFetchListUseCase());
  }
}
