/*
 * Adapts GeofencingModule.getGetPolicyUseCase() to javax.inject.Provider. Each get() queries the
 * module again and stores no result, so any sharing depends on the module.
 */
package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetPolicyUseCase;
import javax.inject.Provider;

public final class GetPolicyUseCaseProvider implements Provider<GetPolicyUseCase> {
  private final GeofencingModule module;

  public GetPolicyUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public GetPolicyUseCase get() {
    return provideGetPolicyUseCase(module);
  }

  public static GetPolicyUseCaseProvider create(GeofencingModule module) {
    return new GetPolicyUseCaseProvider(module);
  }

  public static GetPolicyUseCase provideGetPolicyUseCase(GeofencingModule instance) {
    // Direct callers and get() both end here. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.getGetPolicyUseCase());
  }
}
