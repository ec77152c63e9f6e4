/*
 * Static setters that let code in this package write the claim handler's three use case fields,
 * each storing the given value unchecked.
 */
package app.events;

import app.usecase.AllServicesDataUseCase;
import app.usecase.ClaimsListUseCase;
import app.usecase.IncidentDetailUseCase;

public final class ClaimHandlerInjector {
    public static void setDataGetAllServicesService(final ClaimEventHandler target,
            final AllServicesDataUseCase service) {
        target.dataGetAllServicesService = service;
    }

    public static void setIncidentDetailService(final ClaimEventHandler target,
            final IncidentDetailUseCase service) {
        target.incidentDetailService = service;
    }

    public static void setClaimsListService(final ClaimEventHandler target,
            final ClaimsListUseCase service) {
        target.claimsListService = service;
    }
}
