/*
 * Declares a single void inject method that takes a NetworkRequestHandler instance.
 */
package app.di.component;

import app.events.NetworkRequestHandler;

public interface NetworkRequestComponent {

  void inject(NetworkRequestHandler networkRequestHandler);
}
