/*
 * Handles a scopes update request from the event bus by running the injected scopes use case with
 * no arguments. It posts the use case's NetworkUpdateScopesResponseEvent, or an error event of
 * that class, tied to the request. The use case is disposed in subscribe after the base subscribe
 * runs, and unsubscribe has an empty body.
 */
package app.events;

import app.di.component.TrackingComponent;
import app.event.BaseEvent;
import app.event.NetworkEvent;
import app.event.NetworkUpdateScopesResponseEvent;
import app.rx.LoggingSubscriber;
import app.scopes.ProfileModel;
import eventbus.EventBus;

public class ScopesCoordinator extends BaseCoordinator {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ScopesCoordinator.class);

    //region NetworkUpdateScopesRequest
    ProfileModel scopesUseCase;
    //endregion

    public ScopesCoordinator() {
        TrackingComponent.create().inject(this);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        scopesUseCase.dispose();
    }

    @subscription.Subscribe
    public void onConsumeNetworkUpdateScopesRequestEvent(final NetworkEvent event) {
        logger.debug("received NetworkUpdateScopesRequestEvent");
        // The request event supplies no arguments; it is captured only to pair the reply.
        scopesUseCase.executeWithoutParams(new LoggingSubscriber<NetworkUpdateScopesResponseEvent>() {
            @Override
            public void onNext(NetworkUpdateScopesResponseEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // On failure listeners still receive a NetworkUpdateScopesResponseEvent, made from
                // the throwable by the base class's handleError.
                final NetworkUpdateScopesResponseEvent errorEvent = handleError(error, NetworkUpdateScopesResponseEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    @Override
    protected void unsubscribe() {
    }

}
