/*
 * Runs the injected countries use case for each countries request that arrives on the event bus.
 * It posts the result back on the bus, or an error event of the same response class, tied to the
 * request. The use case is injected in the constructor, run by the handler and disposed on
 * unsubscribe.
 */
package app.events;

import app.countries.CountriesUseCase;
import app.di.component.NotificationComponent;
import app.event.BaseEvent;
import app.event.ReferenceEvent2;
import app.event.DataCountriesResponseEvent;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;

public class CountriesCoordinator extends BaseCoordinator {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(CountriesCoordinator.class);

    //region DataCountriesRequest
    CountriesUseCase countriesUseCase;
    //endregion

    public CountriesCoordinator() {
        // Fills countriesUseCase during construction; unsubscribe and the handler both use it
        // without a null check.
        NotificationComponent.create().inject(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }


    @subscription.Subscribe
    public void onConsumeDataCountriesRequestEvent(final ReferenceEvent2 event) {
        logger.debug("received NetworkForgotCredentialsRequestEvent");
        // The request's identifier and reference become the use case arguments. The final request
        // is captured by the subscriber, so results can still be paired with it when they arrive.
        countriesUseCase.execute(new LoggingSubscriber<DataCountriesResponseEvent>() {
            @Override
            public void onNext(DataCountriesResponseEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Failure yields the same class as success, built from the throwable by the base
                // class's handleError, so a listener needs only one event type.
                final DataCountriesResponseEvent errorEvent = handleError(error, DataCountriesResponseEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, CountriesUseCase.createArguments(event.getIdentifier(), event.getReference()));

    }

    @Override
    protected void unsubscribe() {
        super.unsubscribe();
        countriesUseCase.dispose();
    }
}
