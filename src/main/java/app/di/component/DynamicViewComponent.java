/*
 * Declares a single void inject method that takes a DynamicViewEventHandler instance.
 */
package app.di.component;

import app.events.DynamicViewEventHandler;

public interface DynamicViewComponent {

  void inject(DynamicViewEventHandler dynamicViewEventHandler);
}
