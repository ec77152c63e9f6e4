/*
 * Declares a single void inject method that takes a CountriesCoordinator instance.
 */
package app.di.component;

import app.events.CountriesCoordinator;

public interface CountriesComponent {

  void inject(CountriesCoordinator countriesCoordinator);
}
