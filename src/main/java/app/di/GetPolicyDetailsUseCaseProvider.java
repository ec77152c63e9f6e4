/*
 * Exposes GeofencingModule.getGetPolicyDetailsUseCase() as a javax.inject.Provider. Both get() and
 * the static provideGetPolicyDetailsUseCase delegate to it on every call, and the module field is
 * the provider's only state.
 */
package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetPolicyDetailsUseCase;
import javax.inject.Provider;

/**
 * Thin adapter from PolicyModule to Provider. Whether get() returns shared or new objects
 * depends entirely on createGetPolicyDetailsUseCase.
 */
public final class GetPolicyDetailsUseCaseProvider implements Provider<GetPolicyDetailsUseCase> {
  /**
   * Set once by the constructor and never reassigned. A null module surfaces only later, when
   * get() is called.
   */
  private final GeofencingModule module;

  public GetPolicyDetailsUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public GetPolicyDetailsUseCase get() {
    return provideGetPolicyDetailsUseCase(module);
  }

  public static GetPolicyDetailsUseCaseProvider create(GeofencingModule module) {
    return new GetPolicyDetailsUseCaseProvider(module);
  }

  public static GetPolicyDetailsUseCase provideGetPolicyDetailsUseCase(GeofencingModule instance) {
    // A null from the module raises NullPointerException inside checkNotNull rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.getGetPolicyDetailsUseCase());
  }
}
