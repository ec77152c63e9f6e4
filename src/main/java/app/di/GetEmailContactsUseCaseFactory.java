/*
 * Wraps ServiceFactory.newGetEmailContactsUseCase as a Dagger Factory for GetEmailContactsUseCase.
 * The static provide does the null check, so get() and direct static callers share the same
 * guarantee.
 */
package app.di;

import app.usecase3.GetEmailContactsUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class GetEmailContactsUseCaseFactory implements Factory<GetEmailContactsUseCase> {
  private final ServiceFactory component;

  public GetEmailContactsUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static GetEmailContactsUseCaseFactory create(ServiceFactory component) {
    return new GetEmailContactsUseCaseFactory(component);
  }

  public static GetEmailContactsUseCase provide(ServiceFactory component) {
    return checkNotNull(component.newGetEmailContactsUseCase());
  }

  @Override
  public GetEmailContactsUseCase get() {
    return provide(component);
  }
}
