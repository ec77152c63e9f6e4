/*
 * Declares a single void inject method that takes an RcaSuspensionHandler instance.
 */
package app.di.component;

import app.events.RcaSuspensionHandler;

public interface RcaSuspensionComponent {

  void inject(RcaSuspensionHandler rcaSuspensionHandler);
}
