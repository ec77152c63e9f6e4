/*
 * Provides PolicyListUseCase by calling GeofencingModule.getPolicyListUseCase() on each get(). It
 * is a different type from the geofencing GetPolicyListUseCase that GetPolicyListUseCaseProvider
 * serves.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase4.PolicyListUseCase;
import javax.inject.Provider;

public final class PolicyListUseCaseProvider implements Provider<PolicyListUseCase> {
  private final GeofencingModule module;

  public PolicyListUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public PolicyListUseCase get() {
    return providePolicyListUseCase(module);
  }

  public static PolicyListUseCaseProvider create(GeofencingModule module) {
    return new PolicyListUseCaseProvider(module);
  }

  public static PolicyListUseCase providePolicyListUseCase(GeofencingModule instance) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.getPolicyListUseCase());
  }
}
