/*
 * Provides UserDataUseCase through RepositoryFactory.newUserDataUseCase(), called on every get().
 * Each call constructs a fresh use case around the Analytics2 repository, with no caching in the
 * provider.
 */
package app.di;

import dagger.internal.Preconditions;
import app.pne.UserDataUseCase;
import javax.inject.Provider;

public final class UserDataUseCaseProvider implements Provider<UserDataUseCase> {
  private final RepositoryFactory factory;

  public UserDataUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public UserDataUseCase get() {
    return provideUserDataUseCase(factory);
  }

  public static UserDataUseCaseProvider create(RepositoryFactory factory) {
    return new UserDataUseCaseProvider(factory);
  }

  public static UserDataUseCase provideUserDataUseCase(RepositoryFactory instance) {
    // checkNotNull throws NullPointerException on a null result.
    return Preconditions.checkNotNull(instance.newUserDataUseCase());
  }
}
