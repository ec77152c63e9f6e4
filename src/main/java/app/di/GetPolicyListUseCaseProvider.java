/*
 * Supplies the geofencing GetPolicyListUseCase through GeofencingModule.getGetPolicyListUseCase()
 * on each get(). PolicyListUseCaseProvider serves a different type, PolicyListUseCase, through
 * getPolicyListUseCase().
 */
package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetPolicyListUseCase;
import javax.inject.Provider;

public final class GetPolicyListUseCaseProvider implements Provider<GetPolicyListUseCase> {
  private final GeofencingModule module;

  public GetPolicyListUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public GetPolicyListUseCase get() {
    return provideGetPolicyListUseCase(module);
  }

  public static GetPolicyListUseCaseProvider create(GeofencingModule module) {
    return new GetPolicyListUseCaseProvider(module);
  }

  public static GetPolicyListUseCase provideGetPolicyListUseCase(GeofencingModule instance) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.getGetPolicyListUseCase());
  }
}
