/*
 * Serves two dynamic-view requests from the EventBus by running a loader with per-request
 * arguments, then posting each result, or the event handleError returns, linked to the request. A
 * TaggedEvent drives DynamicViewsLoader with arguments built from its label, index, open flag and
 * tag, and the answer is a ConfigEvent. A LabelEvent2 drives PopupPresenter with a Bundle naming
 * the requesting class and popup, and the answer is a CompositeEvent. Both loaders are injected in
 * the constructor and reset in initialize.
 */
package app.events;

import android.os.Bundle;

import subscription.Subscribe;
import app.di.component.ScreenComponentFactory;
import app.dynamicviews.DynamicViewsLoader;
import app.dynamicviews.PopupPresenter;
import app.event.BaseEvent2;
import app.event.CompositeEvent;
import app.event.ConfigEvent;
import app.event.LabelEvent2;
import app.event.TaggedEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;

public class DynamicViewEventHandler extends BaseCoordinator {

    private static final Logger log = LoggerFactory.getLogger(DynamicViewEventHandler.class);

    /**
     * Package-private so DynamicViewHandlerInjector can assign them. initialize calls reset on
     * both, so both must be set before it runs.
     */
    DynamicViewsLoader dynamicViewUpdateUseCase;
    PopupPresenter dynamicViewRetrieveUseCase;

    public DynamicViewEventHandler() {
        ScreenComponentFactory.create().inject(this);
    }

    @Override
    public void initialize() {
        super.initialize();
        dynamicViewUpdateUseCase.reset();
        dynamicViewRetrieveUseCase.reset();
    }

    @Override
    protected void release() {

    }

    @Subscribe
    public void onConsumeDataUpdateDynamicViewRequestEvent(TaggedEvent event) {
        log.info("received DataUpdateDynamicViewRequestEvent");
        // The anonymous subscriber captures the request, so it is held in a final local. event and
        // request point to the same object, and the arguments below are read from event.
        final TaggedEvent request = event;
        dynamicViewUpdateUseCase.executeWith(new LoggingSubscriber<ConfigEvent>() {
                                                   @Override
                                                   public void onNext(ConfigEvent response) {
                                                       super.onNext(response);
                                                       BaseEvent2.linkToRequest(request, response);
                                                       EventBus.post(response);
                                                   }

                                                   @Override
                                                   public void onError(Throwable throwable) {
                                                       super.onError(throwable);
                                                       // handleError is given ConfigEvent.class, the
                                                       // success type, so listeners for ConfigEvent receive
                                                       // both outcomes.
                                                       BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, ConfigEvent.class);
                                                       BaseEvent2.linkToRequest(request, errorEvent);
                                                       EventBus.post(errorEvent);
                                                   }
                                               },
                DynamicViewsLoader.createArguments(event.getLabel(), event.getIndex(), event.isOpen(), event.getTag()));
    }

    @Subscribe
    public void onConsumeNetworkRetrieveDynamicViewRequestEvent(final LabelEvent2 request) {
        // The initial capacity of 2 matches the two string entries put below. A null class name or
        // label is still stored under its key, with a null value.
        final Bundle arguments = new Bundle(2);
        arguments.putString("EVENT_OWNER", request.getClassName());
        arguments.putString("POPUP_NAME", request.getLabel());

        log.info("received NetworkRetrieveDynamicViewRequestEvent");
        // The Bundle is built before the loader runs and is passed as executeWith's second
        // argument, next to the subscriber.
        dynamicViewRetrieveUseCase.executeWith(new LoggingSubscriber<CompositeEvent>() {
                                                        @Override
                                                        public void onNext(CompositeEvent response) {
                                                            super.onNext(response);
                                                            BaseEvent2.linkToRequest(request, response);
                                                            EventBus.post(response);
                                                        }

                                                        @Override
                                                        public void onError(Throwable throwable) {
                                                            super.onError(throwable);
                                                            // Failures are passed to handleError with
                                                            // CompositeEvent.class, and the result is linked to
                                                            // the LabelEvent2 request before it is posted.
                                                            BaseEvent2 errorEvent = BaseCoordinator.handleError(throwable, CompositeEvent.class);
                                                            BaseEvent2.linkToRequest(request, errorEvent);
                                                            EventBus.post(errorEvent);
                                                        }
                                                    },
                arguments);
    }
}
