/*
 * Builds a new CountriesUseCase on each call from the repository that Analytics2's instance
 * reports at that moment.
 */
package app.di;

import app.countries.CountriesUseCase;
import analytics.Analytics2;

public class ClientFactory {
  CountriesUseCase newClient() {
    return new CountriesUseCase(Analytics2.getInstance().getRepository());
  }
}
