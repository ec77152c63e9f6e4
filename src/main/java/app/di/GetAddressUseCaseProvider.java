/*
 * Supplies the geofencing GetAddressUseCase by calling GeofencingModule.getGetAddressUseCase() on
 * each get(). GetAddressDataUseCase is a different type with its own provider.
 */
package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetAddressUseCase;
import javax.inject.Provider;

public final class GetAddressUseCaseProvider implements Provider<GetAddressUseCase> {
  private final GeofencingModule module;

  public GetAddressUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public GetAddressUseCase get() {
    return provideGetAddressUseCase(module);
  }

  public static GetAddressUseCaseProvider create(GeofencingModule module) {
    return new GetAddressUseCaseProvider(module);
  }

  public static GetAddressUseCase provideGetAddressUseCase(GeofencingModule instance) {
    // The module's result is returned as is, and null throws NullPointerException.
    return Preconditions.checkNotNull(instance.getGetAddressUseCase());
  }
}
