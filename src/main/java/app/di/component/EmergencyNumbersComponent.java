/*
 * Declares a single void inject method that takes an EmergencyNumbersEventHandler instance.
 */
package app.di.component;

import app.events.EmergencyNumbersEventHandler;

public interface EmergencyNumbersComponent {

  void inject(EmergencyNumbersEventHandler emergencyNumbersEventHandler);
}
