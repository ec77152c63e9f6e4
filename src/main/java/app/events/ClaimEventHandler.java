/*
 * Handles three claim requests from the event bus: one that gathers service data, one that fetches
 * incident detail from a request payload, and one that fetches a claims list. Each starts its
 * injected use case with a LoggingSubscriber. In both onNext and onError, that subscriber links
 * the result to the request and posts it, with errors passing through BaseCoordinator.handleError.
 * The claim component injects the three use cases in the constructor, and release disposes them
 * after the base release.
 */
package app.events;

import android.os.Bundle;

import app.usecase.AllServicesDataUseCase;
import app.usecase.ClaimsListUseCase;
import app.usecase.IncidentDetailUseCase;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;
import app.di.component.ClaimComponentFactory;
import app.event.BaseEvent2;
import app.event.ItemsNetworkEvent;
import app.event.MapEvent;
import app.event.NetworkPayloadEvent;
import app.event.PoliciesRequestEvent;
import app.event.ResultEvent;
import app.event.SinistriListRequest;
import eventbus.EventBus;
import app.rx.LoggingSubscriber;

/**
 * Coordinator object between event flow and network repositories
 */
@SuppressWarnings("unused")
public class ClaimEventHandler extends BaseCoordinator {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ClaimEventHandler.class);

    ClaimsListUseCase claimsListService;
    IncidentDetailUseCase incidentDetailService;
    AllServicesDataUseCase dataGetAllServicesService;

    /**
     * Creates a new claim event handler.
     */
    public ClaimEventHandler() {
        super();
        ClaimComponentFactory.create().inject(this);
    }

    @Override
    public void release() {
        super.release();
        dataGetAllServicesService.dispose();
        claimsListService.dispose();
        incidentDetailService.dispose();
    }

    @Override
    protected void init() {
    }

    // DataGetAllServicesRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataGetAllServicesRequestEvent(final PoliciesRequestEvent request) {
        logger.debug("received DataGetAllServicesRequestEvent");
        // A new empty Bundle is the whole argument set, so no value from the PoliciesRequestEvent
        // reaches the use case; the request is used only to link the response.
        Bundle args = new Bundle();

        dataGetAllServicesService.executeWith(new LoggingSubscriber<MapEvent>() {
            @Override
            public void onNext(MapEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                MapEvent event = BaseCoordinator
                        .handleError(throwable, MapEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, args);
    }

    // NetworkRetrieveIncidentDetailRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeNetworkRetrieveIncidentDetailRequestEvent(
            final NetworkPayloadEvent msgs) {
        logger.debug("received NetworkRetrieveIncidentDetailRequestEvent");
        // The parameter is copied into a final local so the anonymous subscriber below has a final
        // variable to capture.
        final NetworkPayloadEvent request = msgs;
        // The payload is dereferenced while the executeWith arguments are being evaluated. A null
        // payload therefore throws NullPointerException from this method before the use case
        // starts, and no error event is posted.
        final IncidentData incidentData = request.getPayload();

        incidentDetailService.executeWith(new LoggingSubscriber<ResultEvent>() {
            @Override
            public void onNext(ResultEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ResultEvent event = BaseCoordinator
                        .handleError(throwable, ResultEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, IncidentDetailUseCase.createArguments(incidentData.getIncident(),
                incidentData.getCompanyCode(),
                incidentData.getPolicyNumber(),
                incidentData.getEventDate(),
                incidentData.getStatus(),
                incidentData.getSubject()));

    }

    // DataGetListaSinistriRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataGetListaSinistriRequestEvent(
            final SinistriListRequest request) {
        logger.debug("received DataGetListaSinistriRequestEvent");
        // execute is called without an argument bundle, so nothing from the SinistriListRequest
        // reaches the use case; the request serves only as the link target for the response.
        claimsListService.execute(new LoggingSubscriber<ItemsNetworkEvent>() {
            @Override
            public void onNext(ItemsNetworkEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ItemsNetworkEvent event = BaseCoordinator
                        .handleError(throwable, ItemsNetworkEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        });

    }
}
