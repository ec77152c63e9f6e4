/*
 * Builds the four agenda use cases, a new instance per call. The delete and retrieve use cases
 * receive the repository taken from Analytics2's component at call time, while the update and
 * get-selected use cases are constructed with no arguments.
 */
package app.di;

import analytics.Analytics2;

import app.agenda.DeleteAgendaEventUseCase;
import app.agenda.GetSelectedAgendaEventUseCase;
import app.agenda.RetrieveAgendaEventsUseCase;
import app.agenda.UpdateAgendaEventUseCase;

public class ComponentModule {

    UpdateAgendaEventUseCase provideUpdateAgendaEventUseCase() {
        return new UpdateAgendaEventUseCase();
    }

    DeleteAgendaEventUseCase provideDeleteAgendaEventUseCase() {
        return new DeleteAgendaEventUseCase(Analytics2.getComponent().getRepository());
    }

    RetrieveAgendaEventsUseCase provideRetrieveAgendaEventsUseCase() {
        return new RetrieveAgendaEventsUseCase(Analytics2.getComponent().getRepository());
    }

    GetSelectedAgendaEventUseCase provideGetSelectedAgendaEventUseCase() {
        return new GetSelectedAgendaEventUseCase();
    }

}
