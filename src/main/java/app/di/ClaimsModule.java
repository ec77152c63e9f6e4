/*
 * Builds the three claim-related use cases, a new instance on every call. Each is given the
 * repository obtained from Analytics2's component at the moment of the call, not one held by the
 * module.
 */
package app.di;

import analytics.Analytics2;

import app.usecase.AllServicesDataUseCase;
import app.usecase.ClaimsListUseCase;
import app.usecase.IncidentDetailUseCase;

public class ClaimsModule {

    AllServicesDataUseCase provideAllServicesDataUseCase() {
        return new AllServicesDataUseCase(Analytics2.getComponent().getRepository());
    }

    IncidentDetailUseCase provideIncidentDetailUseCase() {
        return new IncidentDetailUseCase(Analytics2.getComponent().getRepository());
    }

    ClaimsListUseCase provideClaimsListUseCase() {
        return new ClaimsListUseCase(Analytics2.getComponent().getRepository());
    }

}
