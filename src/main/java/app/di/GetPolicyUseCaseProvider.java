package app.di;

import guard.ProviderGuard;
import app.geofencing.GetPolicyUseCase;
import provision.InstanceSource;

/**
 * Supplies the app.geofencing GetPolicyUseCase through PolicyModule. No instance is held between
 * get() calls.
 */
public final class GetPolicyUseCaseProvider implements InstanceSource<GetPolicyUseCase> {
  private final PolicyModule module;

  public GetPolicyUseCaseProvider(PolicyModule module) {
    this.module = module;
  }

  @Override
  public GetPolicyUseCase get() {
    return provideGetPolicyUseCase(module);
  }

  public static GetPolicyUseCaseProvider create(PolicyModule module) {
    return new GetPolicyUseCaseProvider(module);
  }

  public static GetPolicyUseCase provideGetPolicyUseCase(PolicyModule instance) {
    return ProviderGuard.checkNotNull(instance.createGetPolicyUseCase());
  }
}
