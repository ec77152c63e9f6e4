/*
 * Wraps RepositoryFactory.newSaveFleetContactsUseCase as a Dagger Factory for
 * SaveFleetContactsUseCase. get() delegates to the static provide.
 */
package app.di;

import app.usecase7.SaveFleetContactsUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveFleetContactsUseCaseFactory implements Factory<SaveFleetContactsUseCase> {
  private final RepositoryFactory component;

  public SaveFleetContactsUseCaseFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static SaveFleetContactsUseCaseFactory create(RepositoryFactory component) {
    return new SaveFleetContactsUseCaseFactory(component);
  }

  public static SaveFleetContactsUseCase provide(RepositoryFactory component) {
    // checkNotNull converts a null from newSaveFleetContactsUseCase into a NullPointerException at
    // this point.
    return checkNotNull(component.newSaveFleetContactsUseCase());
  }

  @Override
  public SaveFleetContactsUseCase get() {
    return provide(component);
  }
}
