/*
 * Bridges fourteen request types from the event bus to fourteen injected use cases, one use case
 * per handler. Every handler follows one pattern. It logs receipt and runs its use case with an
 * anonymous subscriber, using arguments read from the request or executeWithoutParams when none
 * are needed. It then posts either the result or an error event of the same class, each tied to
 * the request through BaseEvent.addEqualityChecker. The report component fills the fields in the
 * constructor, and unsubscribe disposes every one of them.
 */
package app.events;

import app.usecase3.GetAddressDataUseCase;
import app.usecase3.GetPersonalDataUseCase;
import app.usecase3.RetrieveQuavaTraUseCase;
import app.di.component.ReportComponent;
import app.event.AttachmentDataEvent;
import app.event.BaseEvent;
import app.event.ContractUpdateEvent;
import app.event.DecommissionFetchRequest;
import app.event.DetailEvent;
import app.event.DetailPairEvent;
import app.event.ItemSelectedEvent;
import app.event.LabelDataEvent;
import app.event.ModelListEvent;
import app.event.NameEvent;
import app.event.NetworkRetrieveActivateGeofencingRequestEvent;
import app.event.NetworkRetrieveDeactivateGeofencingRequestEvent;
import app.event.NetworkRetrieveEvolvedRequestEvent;
import app.event.NetworkRetrieveLastKnownLocationRequestEvent;
import app.event.NetworkRetrievePositionRtpsRequestEvent;
import app.event.NetworkRetrieveRemainingRtpsRequestEvent;
import app.event.NetworkSetRtpConsumedRequestEvent;
import app.event.DetailEvent3;
import app.event.ObjectEvent;
import app.event.OffsetUiEvent;
import app.event.PayloadEvent;
import app.event.PayloadUiEvent;
import app.event.PaymentSelectionEvent;
import app.event.RouteBoundsEvent;
import app.event.ScreenStateEvent;
import app.event.StringEvent;
import app.event.StringNetworkEvent;
import app.event.UiDetailEvent;
import app.event.UiItemsEvent;
import app.geofencing.ActivateGeofencingUseCase;
import app.geofencing.DeactivateGeofencingUseCase;
import app.geofencing.GetAddressUseCase;
import app.geofencing.GetGeofencingUseCase;
import app.geofencing.GetPolicyDetailsUseCase;
import app.geofencing.GetPolicyListUseCase;
import app.geofencing.GetPolicyUseCase;
import app.usecase4.PolicyListUseCase;
import app.usecase4.UserPoliciesUseCase;
import app.ptv.RetrievePtvTrackDistanceTime;
import app.rx.LoggingSubscriber;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingServiceId;
import eventbus.EventBus;

/**
 * Extends BaseCoordinator for subscribe, unsubscribe and handleError; every error path in this
 * class calls handleError.
 */
public class GeofencingCoordinator extends BaseCoordinator {

    /**
     * Shared by all fourteen handlers for the one debug line each writes on receipt.
     */
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(GeofencingCoordinator.class);

    //region NetworkRetrievePolicies
    UserPoliciesUseCase policiesUseCase;
    //endregion

    //region NetworkRetrieveLastKnownLocation
    GetAddressUseCase lastKnownLocationUseCase;
    //endregion

    //region NetworkRetrieveGetGeofencing
    GetGeofencingUseCase getGeofencingUseCase;
    //endregion

    //region NetworkRetrieveActivateGeofencing
    ActivateGeofencingUseCase activateGeofencingUseCase;
    //endregion

    //region NetworkRetrieveDeactivateGeofencing
    DeactivateGeofencingUseCase deactivateGeofencingUseCase;
    //endregion

    //region SaveGeofencingServiceId
    SaveGeofencingServiceId geofencingServiceIdUseCase;
    //endregion

    //region NetworkPanicButtonRequest
    PolicyListUseCase panicButtonUseCase;
    //endregion

    //region NetworkRetrieveRemainingRtps
    GetPolicyDetailsUseCase remainingRtpsUseCase;
    //endregion

    //region NetworkRetrievePositionRtps
    GetPolicyUseCase positionRtpsUseCase;
    //endregion

    //region NetworkSetRtpConsumed
    GetPolicyListUseCase rtpConsumedUseCase;
    //endregion

    //region DataRetrieveQuavaTraRequest
    RetrieveQuavaTraUseCase quavaTraUseCase;
    //endregion

    //region NetworkRetrievePTVTrackDistanceTime
    RetrievePtvTrackDistanceTime ptvTrackUseCase;
    //endregion

    //region NetworkRetrieveDecommissionedRequest
    GetPersonalDataUseCase decommissionedUseCase;
    //endregion

    //region NetworkRetrieveEvolvedRequest
    GetAddressDataUseCase evolvedUseCase;
    //endregion

    public GeofencingCoordinator() {
        // Fills all fourteen use case fields during construction. unsubscribe calls dispose on each
        // one, so any field left null makes unsubscribe throw.
        ReportComponent.create().inject(this);
    }

    /**
     * Adds nothing to the base subscribe and touches no use case.
     */
    @Override
    public void subscribe() {
        super.subscribe();
    }

    /**
     * Runs the QuavaTra use case with fourteen values read from a DetailEvent and answers with a
     * ModelListEvent.
     */
    @subscription.Subscribe
    public void onConsumeDataRetrieveQuavaTraRequestEvent(final DetailEvent event) {
        logger.debug("received DataRetrieveQuavaTraRequestEvent");
        // The getters are passed in this fixed order: name, code, timestamp, level, category,
        // count, index, description, active, note, score, label, total, visible. Java arguments
        // are positional, so reordering two getters of the same type still compiles but puts
        // values in the wrong slots.
        quavaTraUseCase.execute(new LoggingSubscriber<ModelListEvent>() {


            @Override
            public void onNext(ModelListEvent response) {
                // Every addEqualityChecker call in this class passes the request first and the
                // reply second.
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                // In each error path of this class super.onError runs first, before the error
                // event is built and posted.
                super.onError(error);
                // handleError turns the throwable into a ModelListEvent, so listeners get the same
                // type on failure as on success.
                final ModelListEvent errorEvent = handleError(error, ModelListEvent.class);
                // Pairing comes before posting, so the event already carries its link to the
                // request when it is handed to the bus.
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, RetrieveQuavaTraUseCase.buildArguments(event.getName(),
                event.getCode(), event.getTimestamp(), event.getLevel(), event.getCategory(), event.getCount(), event
                        .getIndex(), event.getDescription(), event.getActive(), event.getNote(), event.getScore(), event
                        .getLabel(), event.getTotal(), event.getVisible()));

    }

    /**
     * Saves a geofencing service id taken from a LabelDataEvent and answers with an
     * AttachmentDataEvent.
     */
    @subscription.Subscribe
    public void onConsumeDataSaveGeofencingServiceIdRequestEvent(final LabelDataEvent event) {
        logger.debug("received DataSaveGeofencingServiceIdRequestEvent");
        // The label is the only value handed on, wrapped by createServiceIdBundle.
        geofencingServiceIdUseCase.execute(new LoggingSubscriber<AttachmentDataEvent>() {

            @Override
            public void onNext(AttachmentDataEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);

                final AttachmentDataEvent errorEvent = handleError(error, AttachmentDataEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, SaveGeofencingServiceId.createServiceIdBundle(event.getLabel()));
    }

    /**
     * Passes the string value of a StringNetworkEvent to the policy-list use case, and the reply
     * is a UiItemsEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkPanicButtonRequestEvent(final StringNetworkEvent event) {
        logger.debug("received NetworkPanicButtonRequestEvent");
        // Each request gets a new anonymous subscriber, holding the final event so its callbacks
        // can pair whatever they receive with that request.
        panicButtonUseCase.execute(new LoggingSubscriber<UiItemsEvent>() {

            @Override
            public void onNext(UiItemsEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final UiItemsEvent errorEvent = handleError(error, UiItemsEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, PolicyListUseCase.buildArguments(event.getValue()));
    }

    /**
     * Runs the activate use case with six fields of the request and answers with a PayloadUiEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveActivateGeofencingRequestEvent(final NetworkRetrieveActivateGeofencingRequestEvent event) {
        logger.debug("received NetworkRetrieveActivateGeofencingRequestEvent");
        // Arguments go in the order latitude, longitude, radius, start date, end date, contract
        // id. createArguments takes them by position, so swapping two values of the same type
        // compiles but sends the wrong value.
        activateGeofencingUseCase.execute(new LoggingSubscriber<PayloadUiEvent>() {

            @Override
            public void onNext(PayloadUiEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final PayloadUiEvent errorEvent = handleError(error, PayloadUiEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, ActivateGeofencingUseCase.createArguments(event.getLatitude(), event.getLongitude(), event.getRadius(), event.getStartDate(), event.getEndDate(), event
                .getContractId()));
    }

    /**
     * Only the request's key is passed; the reply is a ContractUpdateEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveDeactivateGeofencingRequestEvent(final NetworkRetrieveDeactivateGeofencingRequestEvent event) {
        logger.debug("received NetworkRetrieveDeactivateGeofencingRequestEvent");
        deactivateGeofencingUseCase.execute(new LoggingSubscriber<ContractUpdateEvent>() {
            @Override
            public void onNext(ContractUpdateEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final ContractUpdateEvent errorEvent = handleError(error, ContractUpdateEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, DeactivateGeofencingUseCase.createArguments(event.getKey()));
    }

    /**
     * This request supplies no arguments; the event is used only to pair the PaymentSelectionEvent
     * reply.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveDecommissionedRequestEvent(final DecommissionFetchRequest event) {
        logger.debug("received NetworkRetrieveDecommissionedRequestEvent");
        // executeWithoutParams runs the use case with no argument bundle, unlike the execute calls
        // that build one.
        decommissionedUseCase.executeWithoutParams(new LoggingSubscriber<PaymentSelectionEvent>() {
            @Override
            public void onNext(PaymentSelectionEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final PaymentSelectionEvent errorEvent = handleError(error, PaymentSelectionEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Same parameterless shape as the decommissioned handler, with a DetailPairEvent reply.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveEvolvedRequestEvent(final NetworkRetrieveEvolvedRequestEvent event) {
        logger.debug("received NetworkRetrieveEvolvedRequestEvent");
        evolvedUseCase.executeWithoutParams(new LoggingSubscriber<DetailPairEvent>() {
            @Override
            public void onNext(DetailPairEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final DetailPairEvent errorEvent = handleError(error, DetailPairEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Runs the geofencing lookup with the name from a NameEvent and answers with a PayloadEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveGetGeofencingRequestEvent(final NameEvent event) {
        logger.debug("received NetworkRetrieveGetGeofencingRequestEvent");
        getGeofencingUseCase.execute(new LoggingSubscriber<PayloadEvent>() {

            @Override
            public void onNext(PayloadEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final PayloadEvent errorEvent = handleError(error, PayloadEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, GetGeofencingUseCase.createArguments(event.getName()));
    }

    /**
     * The last-known-location request takes no arguments; the reply is an ItemSelectedEvent paired
     * with the request.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveLastKnownLocationRequestEvent(final NetworkRetrieveLastKnownLocationRequestEvent event) {
        logger.debug("received NetworkRetrieveLastKnownLocationRequestEvent");
        lastKnownLocationUseCase.executeWithoutParams(new LoggingSubscriber<ItemSelectedEvent>() {
            @Override
            public void onNext(ItemSelectedEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final ItemSelectedEvent errorEvent = handleError(error, ItemSelectedEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Sends the start and end points of a RouteBoundsEvent to the PTV track use case and replies
     * with an OffsetUiEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrievePTVTrackDistanceTimeRequestEvent(final RouteBoundsEvent event) {
        logger.debug("received NetworkRetrievePTVTrackDistanceTimeResponseEvent");
        // Coordinates go start pair first, then end pair, each with latitude before longitude;
        // createArguments reads them by position.
        ptvTrackUseCase.execute(new LoggingSubscriber<OffsetUiEvent>() {

            @Override
            public void onNext(OffsetUiEvent response) {
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final OffsetUiEvent errorEvent = handleError(error, OffsetUiEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, RetrievePtvTrackDistanceTime.createArguments(event.getStartLatitude(), event.getStartLongitude(), event.getEndLatitude(), event.getEndLongitude()));
    }

    /**
     * Runs the policies use case with the value of a StringEvent, bundled by createUserBundle, and
     * replies with a ScreenStateEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrievePoliciesRequestEvent(final StringEvent event) {
        logger.debug("received NetworkRetrievePoliciesRequestEvent");
        policiesUseCase.execute(new LoggingSubscriber<ScreenStateEvent>() {
            @Override
            public void onNext(ScreenStateEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final ScreenStateEvent errorEvent = handleError(error, ScreenStateEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, UserPoliciesUseCase.createUserBundle(event.getValue()));
    }

    /**
     * This request takes no arguments; the reply type is ObjectEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrievePositionRtpsRequestEvent(final NetworkRetrievePositionRtpsRequestEvent event) {
        logger.debug("received NetworkRetrievePositionRtpsRequestEvent");
        positionRtpsUseCase.executeWithoutParams(new LoggingSubscriber<ObjectEvent>() {
            @Override
            public void onNext(ObjectEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final ObjectEvent errorEvent = handleError(error, ObjectEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * The remaining-RTPs request takes no arguments; the reply type is UiDetailEvent.
     */
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveRemainingRtpsRequestEvent(final NetworkRetrieveRemainingRtpsRequestEvent event) {
        logger.debug("received NetworkRetrieveRemainingRtpsRequestEvent");
        remainingRtpsUseCase.executeWithoutParams(new LoggingSubscriber<UiDetailEvent>() {
            @Override
            public void onNext(UiDetailEvent response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final UiDetailEvent errorEvent = handleError(error, UiDetailEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * The set-consumed request takes no arguments; the reply type is DetailEvent3.
     */
    @subscription.Subscribe
    public void onConsumeNetworkSetRtpConsumedRequestEvent(final NetworkSetRtpConsumedRequestEvent event) {
        logger.debug("received NetworkSetRtpConsumedRequestEvent");
        rtpConsumedUseCase.executeWithoutParams(new LoggingSubscriber<DetailEvent3>() {
            @Override
            public void onNext(DetailEvent3 response) {
                super.onNext(response);
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                final DetailEvent3 errorEvent = handleError(error, DetailEvent3.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });

    }

    /**
     * Runs the base unsubscribe and disposes every use case of this coordinator. A new use case
     * field needs its own dispose call added to this list.
     */
    @Override
    protected void unsubscribe() {
        // The base unsubscribe runs first, then the use cases are disposed in field declaration
        // order. A null field throws a NullPointerException and stops the list there, so the use
        // cases after it are not disposed.
        super.unsubscribe();
        policiesUseCase.dispose();
        lastKnownLocationUseCase.dispose();
        getGeofencingUseCase.dispose();
        activateGeofencingUseCase.dispose();
        deactivateGeofencingUseCase.dispose();
        geofencingServiceIdUseCase.dispose();
        panicButtonUseCase.dispose();
        remainingRtpsUseCase.dispose();
        positionRtpsUseCase.dispose();
        rtpConsumedUseCase.dispose();
        quavaTraUseCase.dispose();
        ptvTrackUseCase.dispose();
        decommissionedUseCase.dispose();
        evolvedUseCase.dispose();
    }
}
