/*
 * Wraps RepositoryFactory.newGetFleetUseCase() as a Provider. Each get() constructs a new
 * GetFleetUseCase through its no-argument constructor, with no caching here.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase7.GetFleetUseCase;
import javax.inject.Provider;

public final class GetFleetUseCaseProvider implements Provider<GetFleetUseCase> {
  private final RepositoryFactory factory;

  public GetFleetUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public GetFleetUseCase get() {
    return provideGetFleetUseCase(factory);
  }

  public static GetFleetUseCaseProvider create(RepositoryFactory factory) {
    return new GetFleetUseCaseProvider(factory);
  }

  public static GetFleetUseCase provideGetFleetUseCase(RepositoryFactory instance) {
    // get() delegates here. checkNotNull throws NullPointerException on a null result.
    return Preconditions.checkNotNull(instance.newGetFleetUseCase());
  }
}
