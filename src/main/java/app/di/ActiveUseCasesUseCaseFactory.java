/*
 * Exposes ServiceFactory's newActiveUseCasesUseCase as a Dagger Factory for ActiveUseCasesUseCase.
 * get() hands the stored component to the static provide, and provide performs the null check.
 */
package app.di;

import app.usecase3.ActiveUseCasesUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ActiveUseCasesUseCaseFactory implements Factory<ActiveUseCasesUseCase> {
  private final ServiceFactory component;

  public ActiveUseCasesUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static ActiveUseCasesUseCaseFactory create(ServiceFactory component) {
    return new ActiveUseCasesUseCaseFactory(component);
  }

  public static ActiveUseCasesUseCase provide(ServiceFactory component) {
    // checkNotNull throws a NullPointerException when newActiveUseCasesUseCase returns null, so a
    // consumer never receives null.
    return checkNotNull(component.newActiveUseCasesUseCase());
  }

  @Override
  public ActiveUseCasesUseCase get() {
    return provide(component);
  }
}
