/*
 * Declares a single void inject method that takes a NetworkErrorEventHandler instance.
 */
package app.di.component;

import app.events.NetworkErrorEventHandler;

public interface NetworkErrorComponent {

  void inject(NetworkErrorEventHandler networkErrorEventHandler);
}
