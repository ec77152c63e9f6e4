package app.di;

import dagger.internal.Preconditions;
import app.usecase3.GetAddressDataUseCase;
import javax.inject.Provider;

/**
 * Delegates to PolicyModule each time get() runs. It stores nothing of its own beyond the module
 * reference given at construction.
 */
public final class GetAddressDataUseCaseProvider implements Provider<GetAddressDataUseCase> {
  private final PolicyModule module;

  public GetAddressDataUseCaseProvider(PolicyModule module) {
    this.module = module;
  }

  @Override
  public GetAddressDataUseCase get() {
    return provideGetAddressDataUseCase(module);
  }

  public static GetAddressDataUseCaseProvider create(PolicyModule module) {
    return new GetAddressDataUseCaseProvider(module);
  }

  public static GetAddressDataUseCase provideGetAddressDataUseCase(PolicyModule instance) {
    return Preconditions.checkNotNull(instance.createGetAddressDataUseCase());
  }
}
