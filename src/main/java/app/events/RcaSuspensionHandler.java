/*
 * Routes three request events from the bus to their use cases. A details fetch takes no
 * parameters, an activation takes the event's request body, and an OTP call takes the event's
 * note. Each result, or the error event built by handleError for the same class, is bound to the
 * originating request and then published. PaymentComponent supplies the three use cases in the
 * constructor. start resets all three after BaseCoordinator's own start, and stop does nothing.
 */
package app.events;

import app.di.component.PaymentComponent;
import app.event.BaseEvent2;
import app.event.FlagsEvent;
import app.event.NetworkEventNote;
import app.event.NetworkGetSospensioneRcaDetailsRequestEvent;
import app.event.NetworkPostSospensioneRcaActivateRequestEvent;
import app.event.SospensioneRcaActivateResponse;
import app.event.UiEventCount;
import app.rx.LoggingSubscriber;
import app.usecase6.SospensioneRcaActivateUseCase;
import app.usecase6.SospensioneRcaDetailsUseCase;
import app.usecase6.SospensioneRcaOtpUseCase;
import eventbus.EventBus;
import javax.inject.Inject;

public class RcaSuspensionHandler extends BaseCoordinator {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RcaSuspensionHandler.class);

    @Inject
    SospensioneRcaDetailsUseCase rcaDetailsUseCase;
    @Inject
    SospensioneRcaActivateUseCase rcaActivateUseCase;
    @Inject
    SospensioneRcaOtpUseCase rcaOtpUseCase;

    /**
     * Injection must finish here before any event arrives, because the handlers use the fields
     * without null checks.
     */
    public RcaSuspensionHandler(){
        PaymentComponent.create().inject(this);
    }

    /**
     * Resets all three use cases, always after the base class start.
     */
    @Override public void start() {
        super.start();
        rcaDetailsUseCase.reset();
        rcaActivateUseCase.reset();
        rcaOtpUseCase.reset();
    }

    @Override protected void stop() {
    }

    @subscription.Subscribe
    public void onConsumeNetworkGetSospensioneRcaDetailsRequestEvent(NetworkGetSospensioneRcaDetailsRequestEvent event) {
        logger.debug("received NetworkGetSospensioneRcaDetailsRequestEvent");
        // No arguments come from the request event. It only anchors the FlagsEvent result or
        // error.
        rcaDetailsUseCase.execute(new LoggingSubscriber<FlagsEvent>() {
            @Override public void onNext(FlagsEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, FlagsEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        });
    }

    @subscription.Subscribe
    public void onConsumeNetworkPostSospensioneRcaActivateRequestEvent(NetworkPostSospensioneRcaActivateRequestEvent event) {
        logger.debug("received NetworkPostSospensioneRcaActivateRequestEvent");
        // The request body is passed unchanged to createArguments. SospensioneRcaActivateResponse
        // is used for success and for error.
        rcaActivateUseCase.executeWithParams(new LoggingSubscriber<SospensioneRcaActivateResponse>() {
            @Override public void onNext(SospensioneRcaActivateResponse response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, SospensioneRcaActivateResponse.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, SospensioneRcaActivateUseCase.createArguments(event.getRequestBody()));
    }

    @subscription.Subscribe
    public void onConsumeNetworkPostSospensioneRcaOtpRequestEvent(NetworkEventNote event) {
        logger.debug("received NetworkPostSospensioneRcaOtpRequestEvent");
        // The event's note is the only argument. UiEventCount carries both outcomes.
        rcaOtpUseCase.executeWithParams(new LoggingSubscriber<UiEventCount>() {
            @Override public void onNext(UiEventCount response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, UiEventCount.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, SospensioneRcaOtpUseCase.createArguments(event.getNote()));
    }
}
