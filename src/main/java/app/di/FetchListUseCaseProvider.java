package app.di;

import guard.ProviderGuard;
import app.usecase2.FetchListUseCase;
import provision.InstanceSource;

public final class FetchListUseCaseProvider implements InstanceSource<FetchListUseCase> {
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

  /**
   * Each call constructs a new FetchListUseCase via RepositoryFactory, reading ServiceLocator's
   * data source at that moment.
   */
  public static FetchListUseCase provideFetchListUseCase(RepositoryFactory instance) {
    return ProviderGuard.checkNotNull(instance.newFetchListUseCase());
  }
}
