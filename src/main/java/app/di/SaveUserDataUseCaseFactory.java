/*
 * Makes RepositoryFactory.newSaveUserDataUseCase available as a Dagger Factory for
 * SaveUserDataUseCase. Each get() routes through the static provide, where a null result raises a
 * NullPointerException.
 */
package app.di;

import app.usecase7.SaveUserDataUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveUserDataUseCaseFactory implements Factory<SaveUserDataUseCase> {
  private final RepositoryFactory component;

  public SaveUserDataUseCaseFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static SaveUserDataUseCaseFactory create(RepositoryFactory component) {
    return new SaveUserDataUseCaseFactory(component);
  }

  public static SaveUserDataUseCase provide(RepositoryFactory component) {
    return checkNotNull(component.newSaveUserDataUseCase());
  }

  @Override
  public SaveUserDataUseCase get() {
    return provide(component);
  }
}
