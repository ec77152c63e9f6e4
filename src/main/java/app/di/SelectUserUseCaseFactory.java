/*
 * Exposes RepositoryFactory.newSelectUserUseCase as a Dagger Factory. get() delegates to the
 * static provide, which guarantees a non-null SelectUserUseCase or throws a NullPointerException.
 */
package app.di;

import app.usecase7.SelectUserUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SelectUserUseCaseFactory implements Factory<SelectUserUseCase> {
  private final RepositoryFactory component;

  public SelectUserUseCaseFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static SelectUserUseCaseFactory create(RepositoryFactory component) {
    return new SelectUserUseCaseFactory(component);
  }

  public static SelectUserUseCase provide(RepositoryFactory component) {
    return checkNotNull(component.newSelectUserUseCase());
  }

  @Override
  public SelectUserUseCase get() {
    return provide(component);
  }
}
