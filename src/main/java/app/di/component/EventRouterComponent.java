/*
 * Declares one inject method for an EventRouter, implemented by AppComponent in
 * AppComponentFactory.
 */
package app.di.component;

import app.events.EventRouter;

public interface EventRouterComponent {

  void inject(EventRouter eventRouter);
}
