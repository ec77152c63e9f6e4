/*
 * Static setters that assign the country and network emergency-number loaders to an
 * EmergencyNumbersEventHandler's package-private fields. Each method writes one field and checks
 * neither for null nor for a value that is already set.
 */
package app.events;

import app.emergency.data.CountryEmergencyNumbersLoader;
import app.emergency.data.EmergencyNumbersNetworkLoader;

public final class EmergencyNumbersHandlerInjector {
  public static void setRetrieveEmergencyNumbersUseCase(EmergencyNumbersEventHandler handler,
      CountryEmergencyNumbersLoader retrieveEmergencyNumbersUseCase) {
    handler.retrieveEmergencyNumbersUseCase = retrieveEmergencyNumbersUseCase;
  }

  public static void setUpdateEmergencyNumbersUseCase(EmergencyNumbersEventHandler handler,
      EmergencyNumbersNetworkLoader updateEmergencyNumbersUseCase) {
    handler.updateEmergencyNumbersUseCase = updateEmergencyNumbersUseCase;
  }
}
