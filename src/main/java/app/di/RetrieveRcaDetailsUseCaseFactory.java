/*
 * Adapts ServiceFactory.newRetrieveRcaDetailsUseCase to a Dagger Factory for
 * RetrieveRcaDetailsUseCase. Each get() calls the static provide, which throws a
 * NullPointerException if the component yields null.
 */
package app.di;

import app.rca.usecase.RetrieveRcaDetailsUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class RetrieveRcaDetailsUseCaseFactory implements Factory<RetrieveRcaDetailsUseCase> {
  private final ServiceFactory component;

  public RetrieveRcaDetailsUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static RetrieveRcaDetailsUseCaseFactory create(ServiceFactory component) {
    return new RetrieveRcaDetailsUseCaseFactory(component);
  }

  public static RetrieveRcaDetailsUseCase provide(ServiceFactory component) {
    return checkNotNull(component.newRetrieveRcaDetailsUseCase());
  }

  @Override
  public RetrieveRcaDetailsUseCase get() {
    return provide(component);
  }
}
