/*
 * Serves trip list and trip detail requests from the bus. Each handler builds arguments from its
 * request event, runs its use case, and publishes the result or the handleError-built error event
 * after binding it to the request. LocationComponent supplies both use cases in the constructor.
 * start resets them after BaseCoordinator's start, and stop does nothing.
 */
package app.events;

import app.di.component.LocationComponent;
import app.event.BaseEvent2;
import app.event.BatchNetworkEvent;
import app.event.DateRangeEvent;
import app.event.ProductEvent;
import app.event.ServiceCallEvent;
import app.rx.LoggingSubscriber;
import app.trips2.TripDetailUseCase;
import app.trips2.TripsListUseCase;
import eventbus.EventBus;
import javax.inject.Inject;

public class TripHandler extends BaseCoordinator {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(TripHandler.class);

    @Inject
    TripsListUseCase tripsUseCase;
    @Inject
    TripDetailUseCase tripDetailUseCase;

    /**
     * Fields are filled here, so handlers can call them without null checks once construction
     * ends.
     */
    public TripHandler(){
        LocationComponent.create().inject(this);
    }

    @Override public void start() {
        super.start();
        tripsUseCase.reset();
        tripDetailUseCase.reset();
    }

    @Override protected void stop() {
    }

    @subscription.Subscribe
    public void onConsumeNetworkRetrieveTripDetailRequestEvent(ServiceCallEvent event) {
        logger.debug("received NetworkRetrieveTripDetailRequestEvent");
        // The event's entity and payload go, in that order, to TripDetailUseCase.createArguments.
        // ProductEvent is used for both outcomes.
        tripDetailUseCase.executeWithParams(new LoggingSubscriber<ProductEvent>() {
            @Override
            public void onNext(ProductEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, ProductEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, TripDetailUseCase.createArguments(event.getEntity(), event.getPayload()));
    }

    @subscription.Subscribe
    public void onConsumeNetworkRetrieveTripsRequestEvent(DateRangeEvent event) {
        logger.debug("received NetworkRetrieveTripsRequestEvent");
        // The entity, start date and end date are passed as received to
        // TripsListUseCase.createArguments. BatchNetworkEvent carries the list or the error.
        tripsUseCase.executeWithParams(new LoggingSubscriber<BatchNetworkEvent>() {
            @Override public void onNext(BatchNetworkEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, BatchNetworkEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, TripsListUseCase.createArguments(event.getEntity(), event.getStartDate(), event.getEndDate()));
    }

}
