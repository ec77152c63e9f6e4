/*
 * Wraps ServiceFactory.newRetrievePolicyUseCase as a Dagger Factory for RetrievePolicyUseCase. The
 * static provide performs the null check, so get() never hands out null.
 */
package app.di;

import app.usecase3.RetrievePolicyUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class RetrievePolicyUseCaseFactory implements Factory<RetrievePolicyUseCase> {
  private final ServiceFactory component;

  public RetrievePolicyUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static RetrievePolicyUseCaseFactory create(ServiceFactory component) {
    return new RetrievePolicyUseCaseFactory(component);
  }

  public static RetrievePolicyUseCase provide(ServiceFactory component) {
    return checkNotNull(component.newRetrievePolicyUseCase());
  }

  @Override
  public RetrievePolicyUseCase get() {
    return provide(component);
  }
}
