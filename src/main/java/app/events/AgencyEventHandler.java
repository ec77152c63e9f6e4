/*
 * Turns an agency lookup request from the event bus into a call to the injected agency list use
 * case, then posts the result back on the bus. The constructor fills the use case field through
 * the agency component, and release disposes it. Success and failure both end with a
 * TypedListEvent2 that is linked to the originating request before it is posted.
 */
package app.events;

import app.di.component.AgencyComponentFactory;
import app.event.BaseEvent2;
import app.event.NameCodeNetworkEvent;
import app.event.TypedListEvent2;
import eventbus.EventBus;
import app.rx.LoggingSubscriber;
import app.usecase4.AgencyListUseCase;

/**
 * Coordinator object between event flow and network repositories
 */
@SuppressWarnings("unused")
public class AgencyEventHandler extends BaseCoordinator {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AgencyEventHandler.class);

    /**
     * Left package-private so AgencyHandlerInjector, in the same package, can assign it.
     */
    AgencyListUseCase agencyDetailService;

    /**
     * Creates a new agency event handler.
     */
    public AgencyEventHandler() {
        super();
        AgencyComponentFactory.create().inject(this);
    }

    @Override
    public void release() {
        super.release();
        agencyDetailService.dispose();
    }

    @Override
    protected void init() {
    }

    // NetworkRetrieveAgentDetailRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeNetworkRetrieveAgenciesRequestEvent(
            final NameCodeNetworkEvent request) {
        logger.debug("received NetworkRetrieveAgentDetailRequestEvent");
        agencyDetailService.executeWith(new LoggingSubscriber<TypedListEvent2>() {
            @Override
            public void onNext(TypedListEvent2 response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failure is also turned into a TypedListEvent2, so a subscriber waiting for
                // this response type receives one on either path.
                TypedListEvent2 event = BaseCoordinator.handleError(throwable, TypedListEvent2.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, AgencyListUseCase.buildArguments(request.getCode(), request.getName()));

    }
}
