/*
 * Relays two emergency-number requests from the EventBus to loaders and posts each outcome back,
 * linked to its request. A NetworkEmptyEvent runs EmergencyNumbersNetworkLoader with no arguments,
 * and the answer is a NetworkListEvent2. A TextLabelEvent runs CountryEmergencyNumbersLoader with
 * arguments from its text and label, and the answer is an ItemListEvent. Failures go to
 * handleError with the success type's class. Both loaders are injected in the constructor and
 * reset in initialize.
 */
package app.events;

import subscription.Subscribe;
import app.di.component.ListComponentFactory;
import app.emergency.data.CountryEmergencyNumbersLoader;
import app.emergency.data.EmergencyNumbersNetworkLoader;
import app.event.BaseEvent2;
import app.event.ItemListEvent;
import app.event.NetworkEmptyEvent;
import app.event.NetworkListEvent2;
import app.event.TextLabelEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;

public class EmergencyNumbersEventHandler extends BaseCoordinator {

    private static final Logger log = LoggerFactory.getLogger(EmergencyNumbersEventHandler.class);

    /**
     * Package-private so EmergencyNumbersHandlerInjector can assign them. initialize calls reset
     * on both, so both must be set before it runs.
     */
    EmergencyNumbersNetworkLoader updateEmergencyNumbersUseCase;
    CountryEmergencyNumbersLoader retrieveEmergencyNumbersUseCase;

    public EmergencyNumbersEventHandler() {
        ListComponentFactory.create().inject(this);
    }

    @Override
    public void initialize() {
        super.initialize();
        this.updateEmergencyNumbersUseCase.reset();
        this.retrieveEmergencyNumbersUseCase.reset();
    }

    @Override
    protected void release() {

    }

    // emergency number event handlers
    @Subscribe
    public void onConsumeDataCountriesEmergencyNumbersRequestEvent(final NetworkEmptyEvent request) {
        log.info("received NetworkUpdateEmergencyNumbersRequestEvent");

        // Unlike the retrieve path, execute takes no arguments here, so every NetworkEmptyEvent
        // starts the same load.
        this.updateEmergencyNumbersUseCase.execute(new LoggingSubscriber<NetworkListEvent2>() {

            @Override
            public void onNext(NetworkListEvent2 response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, NetworkListEvent2.class);
                BaseEvent2.linkToRequest(request, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    @Subscribe
    public void onConsumeDataCountryEmergencyNumbersRequestEvent(
            final TextLabelEvent request) {
        log.info("received DataRetrieveEmergencyNumbersRequestEvent");

        // The arguments are built from the request's text and label before the loader starts. The
        // subscriber links each ItemListEvent, or each error event, to this same request.
        this.retrieveEmergencyNumbersUseCase.executeWith(new LoggingSubscriber<ItemListEvent>() {

            @Override
            public void onNext(ItemListEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, ItemListEvent.class);
                BaseEvent2.linkToRequest(request, errorEvent);
                EventBus.post(errorEvent);
            }

        }, CountryEmergencyNumbersLoader.createArguments(request.getText(), request.getLabel()));

    }

}
