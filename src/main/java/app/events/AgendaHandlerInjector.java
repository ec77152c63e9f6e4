/*
 * Static setters that write each of the agenda handler's four package-private use case fields, one
 * setter per field, with no check on the value passed.
 */
package app.events;

import app.agenda.DeleteAgendaEventUseCase;
import app.agenda.GetSelectedAgendaEventUseCase;
import app.agenda.RetrieveAgendaEventsUseCase;
import app.agenda.UpdateAgendaEventUseCase;

public final class AgendaHandlerInjector {
    /**
     * Overwrites any use case already in the field without disposing it.
     */
    public static void setCurrentAgendaEventService(final AgendaEventHandler target,
            final GetSelectedAgendaEventUseCase service) {
        target.currentAgendaEventService = service;
    }

    public static void setSaveCurrentAgendaEventService(final AgendaEventHandler target,
            final UpdateAgendaEventUseCase service) {
        target.saveCurrentAgendaEventService = service;
    }

    public static void setAgendaWsInteractionService(final AgendaEventHandler target,
            final DeleteAgendaEventUseCase service) {
        target.agendaWsInteractionService = service;
    }

    public static void setAgendaEventsService(final AgendaEventHandler target,
            final RetrieveAgendaEventsUseCase service) {
        target.agendaEventsService = service;
    }
}
