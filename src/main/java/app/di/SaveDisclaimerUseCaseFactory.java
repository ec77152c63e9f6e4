/*
 * Exposes RepositoryFactory.newSaveDisclaimerUseCase as a Dagger Factory. get() passes the stored
 * component to the static provide, which rejects a null SaveDisclaimerUseCase.
 */
package app.di;

import app.usecase7.SaveDisclaimerUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveDisclaimerUseCaseFactory implements Factory<SaveDisclaimerUseCase> {
  private final RepositoryFactory component;

  public SaveDisclaimerUseCaseFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static SaveDisclaimerUseCaseFactory create(RepositoryFactory component) {
    return new SaveDisclaimerUseCaseFactory(component);
  }

  public static SaveDisclaimerUseCase provide(RepositoryFactory component) {
    return checkNotNull(component.newSaveDisclaimerUseCase());
  }

  @Override
  public SaveDisclaimerUseCase get() {
    return provide(component);
  }
}
