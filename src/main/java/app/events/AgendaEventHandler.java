/*
 * Routes four kinds of agenda request from the event bus to four injected use cases. Each
 * subscriber method builds arguments from its request and starts its use case with a
 * LoggingSubscriber. On success or on error, that subscriber posts one response type back on the
 * bus, linked to the request first. The constructor injects all four fields through the agenda
 * component, and release disposes each of them.
 */
package app.events;

import app.agenda.DeleteAgendaEventUseCase;
import app.agenda.GetSelectedAgendaEventUseCase;
import app.agenda.RetrieveAgendaEventsUseCase;
import app.agenda.UpdateAgendaEventUseCase;
import app.di.component.AgendaComponentFactory;
import app.event.AddressNetworkEvent;
import app.event.AgendaSaveResponseEvent;
import app.event.BaseEvent2;
import app.event.ClaimDetailEvent;
import app.event.DataTextEvent;
import app.event.EmptyUiEvent2;
import app.event.ListUiEvent;
import app.event.NetworkEventText;
import app.event.UiItemEvent;
import eventbus.EventBus;
import app.rx.LoggingSubscriber;

/**
 * Coordinator object between event flow and network repositories
 */
@SuppressWarnings("unused")
public class AgendaEventHandler extends BaseCoordinator {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AgendaEventHandler.class);

    /**
     * Package-private so AgendaHandlerInjector can set them; each field is used by exactly one
     * subscriber method below.
     */
    RetrieveAgendaEventsUseCase agendaEventsService;
    GetSelectedAgendaEventUseCase currentAgendaEventService;
    UpdateAgendaEventUseCase saveCurrentAgendaEventService;
    DeleteAgendaEventUseCase agendaWsInteractionService;

    /**
     * Creates a new agenda event handler.
     */
    public AgendaEventHandler() {
        super();
        AgendaComponentFactory.create().inject(this);
    }

    @Override
    public void release() {
        // The base release runs first. The four dispose calls assume every field was injected: a
        // null field throws NullPointerException here and skips the disposals after it.
        super.release();
        agendaEventsService.dispose();
        currentAgendaEventService.dispose();
        agendaWsInteractionService.dispose();
        saveCurrentAgendaEventService.dispose();
    }

    @Override
    protected void init() {
    }

    // DataRetrieveCurrentAgendaEventRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataRetrieveCurrentAgendaEventRequestEvent(
            final DataTextEvent request) {
        logger.debug("received DataRetrieveCurrentAgendaEventRequestEvent");
        // This subscriber overrides onNext and onError without calling super. Whatever
        // LoggingSubscriber does in its own callbacks is therefore not run for this request,
        // unlike the other handlers in this class.
        currentAgendaEventService.executeWith(new LoggingSubscriber<UiItemEvent>() {
            @Override
            public void onNext(UiItemEvent response) {
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                // handleError maps the throwable to a UiItemEvent, so a failure travels on the bus
                // as the same type that a successful lookup posts.
                UiItemEvent event = BaseCoordinator.handleError(throwable, UiItemEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, GetSelectedAgendaEventUseCase.createArguments(request.getTitle()));
    }

    // DataSaveCurrentAgendaEventRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataSaveCurrentAgendaEventRequestEvent(
            final ClaimDetailEvent request) {
        logger.debug("received DataSaveCurrentAgendaEventRequestEvent");

        // Title and detail are read from the request once, when this handler runs, and only then
        // is the update use case started.
        saveCurrentAgendaEventService.executeWith(new LoggingSubscriber<AgendaSaveResponseEvent>() {
            @Override
            public void onNext(AgendaSaveResponseEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                AgendaSaveResponseEvent event = BaseCoordinator.handleError(throwable, AgendaSaveResponseEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, UpdateAgendaEventUseCase.createArguments(request.getTitle(), request.getDetail()));
    }

    // NetworkAgendaEventWSInteractionRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeNetworkAgendaEventWSInteractionRequestEvent(
            final NetworkEventText request) {
        logger.debug("received NetworkAgendaEventWSInteractionRequestEvent");
        agendaWsInteractionService.executeWith(new LoggingSubscriber<EmptyUiEvent2>() {
            @Override
            public void onNext(EmptyUiEvent2 response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                EmptyUiEvent2 event = BaseCoordinator.handleError(throwable, EmptyUiEvent2.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, DeleteAgendaEventUseCase.createArguments(request.getTitleText()));
    }

    // NetworkRetrieveAgendaEventsRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeNetworkRetrieveAgendaEventsRequestEvent(
            final AddressNetworkEvent request) {
        logger.debug("received NetworkRetrieveAgendaEventsRequestEvent");
        agendaEventsService.executeWith(new LoggingSubscriber<ListUiEvent>() {
            @Override
            public void onNext(ListUiEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ListUiEvent event = BaseCoordinator.handleError(throwable, ListUiEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, RetrieveAgendaEventsUseCase.createArguments(
                request.getAddress(),
                request.getCity(),
                request.getZip(),
                request.getCountry(),
                request.isEnabled()));
    }
}
