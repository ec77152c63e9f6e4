/*
 * Exposes ServiceFactory.newRetrievePoliciesForGroupUseCase as a Dagger Factory. get() forwards
 * the stored component to the static provide.
 */
package app.di;

import app.usecase3.RetrievePoliciesForGroupUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class RetrievePoliciesForGroupUseCaseFactory implements Factory<RetrievePoliciesForGroupUseCase> {
  private final ServiceFactory component;

  public RetrievePoliciesForGroupUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static RetrievePoliciesForGroupUseCaseFactory create(ServiceFactory component) {
    return new RetrievePoliciesForGroupUseCaseFactory(component);
  }

  public static RetrievePoliciesForGroupUseCase provide(ServiceFactory component) {
    // checkNotNull throws a NullPointerException on a null use case. Otherwise it returns the
    // object unchanged.
    return checkNotNull(component.newRetrievePoliciesForGroupUseCase());
  }

  @Override
  public RetrievePoliciesForGroupUseCase get() {
    return provide(component);
  }
}
