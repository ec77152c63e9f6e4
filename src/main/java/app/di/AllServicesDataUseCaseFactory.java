/*
 * Adapts ClaimsModule.provideAllServicesDataUseCase to a Dagger Factory. Each get() goes through
 * the static provide, and the module builds a new use case on every call, so this factory caches
 * no instance.
 */
package app.di;

import app.usecase.AllServicesDataUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class AllServicesDataUseCaseFactory implements Factory<AllServicesDataUseCase> {
  private final ClaimsModule module;

  public AllServicesDataUseCaseFactory(ClaimsModule module) {
    this.module = module;
  }

  public static AllServicesDataUseCaseFactory create(ClaimsModule module) {
    return new AllServicesDataUseCaseFactory(module);
  }

  public static AllServicesDataUseCase provide(ClaimsModule module) {
    return checkNotNull(module.provideAllServicesDataUseCase());
  }

  @Override
  public AllServicesDataUseCase get() {
    return provide(module);
  }
}
