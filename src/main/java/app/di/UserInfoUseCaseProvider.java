/*
 * Supplies the GetUserInfoUseCase built by RepositoryFactory.newUserInfoUseCase(), a new instance
 * on every get(). GetUserInfoUseCaseProvider serves a different type with the same simple name.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase7.GetUserInfoUseCase;
import javax.inject.Provider;

public final class UserInfoUseCaseProvider implements Provider<GetUserInfoUseCase> {
  private final RepositoryFactory factory;

  public UserInfoUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public GetUserInfoUseCase get() {
    return provideUserInfoUseCase(factory);
  }

  public static UserInfoUseCaseProvider create(RepositoryFactory factory) {
    return new UserInfoUseCaseProvider(factory);
  }

  public static GetUserInfoUseCase provideUserInfoUseCase(RepositoryFactory instance) {
    // A null factory result throws NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(instance.newUserInfoUseCase());
  }
}
