/*
 * Writes a coordinator's package-private countries use case field directly, with no null check.
 */
package app.events;

import app.countries.CountriesUseCase;

public final class CountriesCoordinatorFieldSetter {
  public static void setCountriesUseCase(CountriesCoordinator instance, CountriesUseCase value) {
    instance.countriesUseCase = value;
  }
}
