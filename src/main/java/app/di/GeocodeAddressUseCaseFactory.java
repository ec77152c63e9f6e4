/*
 * Makes ServiceFactory.newGeocodeAddressUseCase available as a Dagger Factory. get() delegates to
 * the static provide with the stored component.
 */
package app.di;

import app.usecase3.GeocodeAddressUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class GeocodeAddressUseCaseFactory implements Factory<GeocodeAddressUseCase> {
  private final ServiceFactory component;

  public GeocodeAddressUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static GeocodeAddressUseCaseFactory create(ServiceFactory component) {
    return new GeocodeAddressUseCaseFactory(component);
  }

  public static GeocodeAddressUseCase provide(ServiceFactory component) {
    // A null return from newGeocodeAddressUseCase surfaces here as a NullPointerException.
    return checkNotNull(component.newGeocodeAddressUseCase());
  }

  @Override
  public GeocodeAddressUseCase get() {
    return provide(component);
  }
}
