/*
 * Declares one inject method for an AuthCoordinator, implemented by AuthComponentImpl.
 */
package app.di.component;

import app.events.AuthCoordinator;

public interface AuthComponent {

  void inject(AuthCoordinator authCoordinator);
}
