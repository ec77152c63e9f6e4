/*
 * Exposes ServiceFactory.newLoadWorkflowDataUseCase as a Dagger Factory for
 * LoadWorkflowDataUseCase. get() passes the held component to the static provide, which
 * null-checks the created use case.
 */
package app.di;

import app.usecase3.LoadWorkflowDataUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class LoadWorkflowDataUseCaseFactory implements Factory<LoadWorkflowDataUseCase> {
  private final ServiceFactory component;

  public LoadWorkflowDataUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static LoadWorkflowDataUseCaseFactory create(ServiceFactory component) {
    return new LoadWorkflowDataUseCaseFactory(component);
  }

  public static LoadWorkflowDataUseCase provide(ServiceFactory component) {
    return checkNotNull(component.newLoadWorkflowDataUseCase());
  }

  @Override
  public LoadWorkflowDataUseCase get() {
    return provide(component);
  }
}
