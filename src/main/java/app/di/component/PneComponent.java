/*
 * Declares a single void inject method that takes a PneCoordinator instance.
 */
package app.di.component;

import app.events.PneCoordinator;

public interface PneComponent {

  void inject(PneCoordinator pneCoordinator);
}
