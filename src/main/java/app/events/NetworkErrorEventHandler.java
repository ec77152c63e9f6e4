/*
 * Answers each NetworkPlainEvent on the EventBus by running ErrorsDataLoader and posting every
 * ErrorsLoadResult it emits, linked to the request. Failures are passed to
 * BaseCoordinator.handleError with the ErrorsLoadResult class, and the returned event is linked
 * and posted the same way. The loader is injected in the constructor and reset in initialize.
 */
package app.events;

import subscription.Subscribe;
import app.di.component.DetailComponentFactory;
import app.errors2.ErrorsDataLoader;
import app.event.BaseEvent2;
import app.event.ErrorsLoadResult;
import app.event.NetworkPlainEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;

public class NetworkErrorEventHandler extends BaseCoordinator {


    private static final Logger log = LoggerFactory.getLogger(NetworkErrorEventHandler.class);

    /**
     * Package-private so NetworkErrorHandlerInjector can assign it. initialize calls reset on it,
     * so it must be set before initialize runs.
     */
    ErrorsDataLoader errorUseCase;

    public NetworkErrorEventHandler() {
        DetailComponentFactory.create().inject(this);
    }

    @Override
    public void initialize() {
        super.initialize();
        errorUseCase.reset();
    }

    @Override
    protected void release() {

    }

    @Subscribe
    public void onConsumeDataCountriesRequestEvent(final NetworkPlainEvent request) {
        log.info("received NetworkErrorRequestEvent");
        errorUseCase.execute(new LoggingSubscriber<ErrorsLoadResult>() {

            @Override
            public void onNext(ErrorsLoadResult response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, ErrorsLoadResult.class);
                BaseEvent2.linkToRequest(request, errorEvent);
                EventBus.post(errorEvent);
            }
        });

    }

}
