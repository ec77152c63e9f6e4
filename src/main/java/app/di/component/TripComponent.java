/*
 * Declares a single void inject method that takes a TripHandler instance.
 */
package app.di.component;

import app.events.TripHandler;

public interface TripComponent {

  void inject(TripHandler tripHandler);
}
