/*
 * Builds CheckUserUseCase for injection through RepositoryFactory.newCheckUserUseCase(). Each
 * get() yields a new use case, because the factory method calls the no-argument constructor every
 * time.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase7.CheckUserUseCase;
import javax.inject.Provider;

public final class CheckUserUseCaseProvider implements Provider<CheckUserUseCase> {
  private final RepositoryFactory factory;

  public CheckUserUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public CheckUserUseCase get() {
    return provideCheckUserUseCase(factory);
  }

  public static CheckUserUseCaseProvider create(RepositoryFactory factory) {
    return new CheckUserUseCaseProvider(factory);
  }

  public static CheckUserUseCase provideCheckUserUseCase(RepositoryFactory instance) {
    // Used by get() and by any caller holding only a factory. A null factory result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.newCheckUserUseCase());
  }
}
