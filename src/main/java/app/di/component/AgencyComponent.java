/*
 * Declares one inject method for an AgencyEventHandler, implemented by AgencyComponentImpl.
 */
package app.di.component;

import app.events.AgencyEventHandler;

public interface AgencyComponent {

  void inject(AgencyEventHandler agencyEventHandler);
}
