package app.di;

import guard.ProviderGuard;
import app.geofencing.GetAddressUseCase;
import provision.InstanceSource;

/**
 * Reads from PolicyModule on every get(). No instance is held here, so any reuse of
 * GetAddressUseCase is decided by the module.
 */
public final class GetAddressUseCaseProvider implements InstanceSource<GetAddressUseCase> {
  private final PolicyModule module;

  public GetAddressUseCaseProvider(PolicyModule module) {
    this.module = module;
  }

  @Override
  public GetAddressUseCase get() {
    return provideGetAddressUseCase(module);
  }

  public static GetAddressUseCaseProvider create(PolicyModule module) {
    return new GetAddressUseCaseProvider(module);
  }

  public static GetAddressUseCase provideGetAddressUseCase(PolicyModule instance) {
    return ProviderGuard.checkNotNull(instance.createGetAddressUseCase());
  }
}
