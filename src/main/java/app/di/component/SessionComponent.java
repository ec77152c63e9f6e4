/*
 * Declares a single void inject method that takes a SessionCoordinator instance.
 */
package app.di.component;

import app.events.SessionCoordinator;

public interface SessionComponent {

  void inject(SessionCoordinator sessionCoordinator);
}
