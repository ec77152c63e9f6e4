/*
 * Declares a single void inject method that takes a ScopesCoordinator instance.
 */
package app.di.component;

import app.events.ScopesCoordinator;

public interface ScopesComponent {

  void inject(ScopesCoordinator scopesCoordinator);
}
