package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetAddressUseCase;
import javax.inject.Provider;

/**
 * Reads from PolicyModule on every get(). No instance is held here, so any reuse of
 * GetAddressUseCase is decided by the module.
 */
public final class GetAddressUseCaseProvider implements Provider<GetAddressUseCase> {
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
    return Preconditions.checkNotNull(instance.createGetAddressUseCase());
  }
}
