/*
 * Presents GeofencingModule.getGetAddressDataUseCase() as a Provider of GetAddressDataUseCase. The
 * module is queried on every get(), so whether repeated calls see the same object depends on the
 * module alone.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.GetAddressDataUseCase;
import javax.inject.Provider;

public final class GetAddressDataUseCaseProvider implements Provider<GetAddressDataUseCase> {
  private final GeofencingModule module;

  public GetAddressDataUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public GetAddressDataUseCase get() {
    return provideGetAddressDataUseCase(module);
  }

  public static GetAddressDataUseCaseProvider create(GeofencingModule module) {
    return new GetAddressDataUseCaseProvider(module);
  }

  public static GetAddressDataUseCase provideGetAddressDataUseCase(GeofencingModule instance) {
    // checkNotNull makes a null from the module fail right away with NullPointerException.
    return Preconditions.checkNotNull(instance.getGetAddressDataUseCase());
  }
}
