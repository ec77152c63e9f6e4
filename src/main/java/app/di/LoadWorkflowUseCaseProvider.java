/*
 * Provides LoadWorkflowUseCase through ServiceFactory.newLoadWorkflowUseCase(), called once per
 * get(). A new use case is constructed each time, so separate consumers never share one.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.LoadWorkflowUseCase;
import javax.inject.Provider;

public final class LoadWorkflowUseCaseProvider implements Provider<LoadWorkflowUseCase> {
  private final ServiceFactory factory;

  public LoadWorkflowUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public LoadWorkflowUseCase get() {
    return provideLoadWorkflowUseCase(factory);
  }

  public static LoadWorkflowUseCaseProvider create(ServiceFactory factory) {
    return new LoadWorkflowUseCaseProvider(factory);
  }

  public static LoadWorkflowUseCase provideLoadWorkflowUseCase(ServiceFactory instance) {
    // The static path behaves like get(). A null factory result throws NullPointerException.
    return Preconditions.checkNotNull(instance.newLoadWorkflowUseCase());
  }
}
