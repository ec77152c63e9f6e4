/*
 * Builds a new AgencyListUseCase per call, using the repository fetched from Analytics2's
 * component at that moment.
 */
package app.di;

import analytics.Analytics2;

import app.usecase4.AgencyListUseCase;

public class ServiceModule {

    AgencyListUseCase provideGateway() {
        return new AgencyListUseCase(Analytics2.getComponent().getRepository());
    }

}
