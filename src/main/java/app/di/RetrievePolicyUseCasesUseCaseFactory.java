/*
 * Supplies RetrievePolicyUseCasesUseCase by calling
 * ServiceFactory.newRetrievePolicyUseCasesUseCase. get() delegates to the static provide with the
 * held component.
 */
package app.di;

import app.usecase3.RetrievePolicyUseCasesUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class RetrievePolicyUseCasesUseCaseFactory implements Factory<RetrievePolicyUseCasesUseCase> {
  private final ServiceFactory component;

  public RetrievePolicyUseCasesUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static RetrievePolicyUseCasesUseCaseFactory create(ServiceFactory component) {
    return new RetrievePolicyUseCasesUseCaseFactory(component);
  }

  public static RetrievePolicyUseCasesUseCase provide(ServiceFactory component) {
    // A null from the component fails here immediately instead of later in the consumer.
    return checkNotNull(component.newRetrievePolicyUseCasesUseCase());
  }

  @Override
  public RetrievePolicyUseCasesUseCase get() {
    return provide(component);
  }
}
