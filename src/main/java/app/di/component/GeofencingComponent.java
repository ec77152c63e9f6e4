/*
 * Declares a single void inject method that takes a GeofencingCoordinator instance.
 */
package app.di.component;

import app.events.GeofencingCoordinator;

public interface GeofencingComponent {

  void inject(GeofencingCoordinator geofencingCoordinator);
}
