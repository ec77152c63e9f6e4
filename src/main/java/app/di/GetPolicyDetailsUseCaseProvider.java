package app.di;

import guard.ProviderGuard;
import app.geofencing.GetPolicyDetailsUseCase;
import provision.InstanceSource;

/**
 * Thin adapter from PolicyModule to InstanceSource. Whether get() returns shared or new objects
 * depends entirely on createGetPolicyDetailsUseCase.
 */
public final class GetPolicyDetailsUseCaseProvider implements InstanceSource<GetPolicyDetailsUseCase> {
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
    return ProviderGuard.checkNotNull(instance.getGetPolicyDetailsUseCase());
  }
}
