/*
 * Declares a single void inject method that takes a CountryEventHandler instance.
 */
package app.di.component;

import app.events.CountryEventHandler;

public interface CountryComponent {

  void inject(CountryEventHandler countryEventHandler);
}
