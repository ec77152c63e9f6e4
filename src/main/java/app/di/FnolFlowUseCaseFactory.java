/*
 * Adapts ServiceFactory.newFnolFlowUseCase to a Dagger Factory. get() uses the held component, and
 * the static provide guarantees a non-null FnolFlowUseCase by throwing a NullPointerException
 * otherwise.
 */
package app.di;

import app.usecase3.FnolFlowUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class FnolFlowUseCaseFactory implements Factory<FnolFlowUseCase> {
  private final ServiceFactory component;

  public FnolFlowUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static FnolFlowUseCaseFactory create(ServiceFactory component) {
    return new FnolFlowUseCaseFactory(component);
  }

  public static FnolFlowUseCase provide(ServiceFactory component) {
    return checkNotNull(component.newFnolFlowUseCase());
  }

  @Override
  public FnolFlowUseCase get() {
    return provide(component);
  }
}
