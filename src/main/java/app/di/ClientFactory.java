package app.di;

import countries.CountriesUseCase;
import locator.ServiceLocator;

public class ClientFactory {
  /**
   * Despite the method name, this returns a CountriesUseCase built with the data source current at
   * the call.
   */
  CountriesUseCase newClient() {
    return new CountriesUseCase(ServiceLocator.getInstance().getDataSource());
  }
}
