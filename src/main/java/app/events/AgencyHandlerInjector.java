/*
 * Assigns the agency handler's package-private use case field from code in this package.
 */
package app.events;

import app.usecase4.AgencyListUseCase;

public final class AgencyHandlerInjector {
    public static void setAgencyDetailService(final AgencyEventHandler target,
            final AgencyListUseCase service) {
        target.agencyDetailService = service;
    }
}
