/*
 * Static setters that write a CountryEventHandler's two package-private loader fields from outside
 * the class. Each method assigns one field and does no checking.
 */
package app.events;

import app.countries.CountriesLoader;
import app.countries.PhonePrefixLoader;

public final class CountryHandlerInjector {
  public static void setInternationalCodesUseCase(CountryEventHandler handler,
      CountriesLoader internationalCodesUseCase) {
    handler.internationalCodesUseCase = internationalCodesUseCase;
  }

  public static void setCountryUseCase(CountryEventHandler handler,
      PhonePrefixLoader countryUseCase) {
    handler.countryUseCase = countryUseCase;
  }
}
