/*
 * Connects seven kinds of request from the event bus to seven injected use cases. Every subscriber
 * method follows one path: build arguments from the request, start the use case with a
 * LoggingSubscriber, then in onNext or onError link the resulting event to the request and post
 * it. Errors become response events through BaseCoordinator.handleError, except in the QR code
 * handler, which builds its own failed BitmapEvent. The fields are filled by component injection
 * in the constructor, and release disposes all seven.
 */
package app.events;

import app.di.component.ComponentFactory;
import app.event.BaseEvent2;
import app.event.BitmapEvent;
import app.event.CollectionEvent;
import app.event.DataHolderEvent;
import app.event.ItemHolderEvent;
import app.event.KeyValueNetworkEvent;
import app.event.PagedGenericEvent;
import app.event.ProfileActivationRequestEvent;
import app.event.RemoveLinkedProfileResponseEvent;
import events.RetrieveUserLinkedProfilesRequestEvent;
import app.event.SolvoVanEvent;
import app.event.RetryNetworkEvent;
import app.event.TextPairEvent;
import app.event.ToggleEvent;
import app.event.UiMarkerEvent;
import eventbus.EventBus;
import app.solvovan.HeteroLoginUseCase;
import app.solvovan.LinkedProfileSaver;
import app.solvovan.SolvoVanLoader;
import app.solvovan.RetrieveLinkedProfilePoliciesUseCase;
import app.solvovan.SaveLinkedProfileUseCase;
import app.solvovan.UserLoginUseCase;
import qrcode.QrCodeGenerationUseCase;
import app.rx.LoggingSubscriber;

/**
 * Coordinator object between event flow and network repositories
 */
@SuppressWarnings("unused")
public class LinkedProfileEventHandler extends BaseCoordinator {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(LinkedProfileEventHandler.class);

    /**
     * Package-private for LinkedProfileHandlerInjector. Field names do not follow the use case
     * types; for example, removeSelectedLinkedProfileService holds a SaveLinkedProfileUseCase.
     * Check the type before changing a handler.
     */
    RetrieveLinkedProfilePoliciesUseCase linkedPoliciesService;
    LinkedProfileSaver linkedProfileSaveService;
    SaveLinkedProfileUseCase removeSelectedLinkedProfileService;
    QrCodeGenerationUseCase qrCodeGenerationService;
    HeteroLoginUseCase heteroFusionService;
    SolvoVanLoader retrieveSolvoVanService;
    UserLoginUseCase mergeUserLinkedProfileService;

    /**
     * Creates a new linked profile event handler.
     */
    public LinkedProfileEventHandler() {
        super();
        ComponentFactory.create().inject(this);
    }

    @Override
    public void release() {
        super.release();
        // Disposal covers all seven fields. A new use case field needs a dispose call here too, or
        // release never disposes it.
        removeSelectedLinkedProfileService.dispose();
        linkedPoliciesService.dispose();
        linkedProfileSaveService.dispose();
        retrieveSolvoVanService.dispose();
        mergeUserLinkedProfileService.dispose();
        qrCodeGenerationService.dispose();
        heteroFusionService.dispose();
    }

    @Override
    protected void init() {
    }

    // DataRetrieveUserLinkedProfilePoliciesRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataRetrieveUserLinkedPoliciesRequestEvent(
            final DataHolderEvent request) {
        logger.debug("received DataRetrieveUserLinkedProfilePoliciesRequestEvent");
         // Only the request's source goes into the arguments; the response is a CollectionEvent on
         // both paths.
         linkedPoliciesService.executeWith(new LoggingSubscriber<CollectionEvent>() {
             @Override
             public void onNext(CollectionEvent response) {
                 super.onNext(response);
                 BaseEvent2.linkToRequest(request, response);
                 EventBus.post(response);
             }
             @Override
             public void onError(Throwable throwable) {
                 super.onError(throwable);
                 CollectionEvent event = BaseCoordinator.handleError(throwable, CollectionEvent.class);
                 BaseEvent2.linkToRequest(request, event);
                 EventBus.post(event);
             }
         }, RetrieveLinkedProfilePoliciesUseCase.buildArguments(request.getSource()));

    }

    // DataSaveSelectedLinkedProfileRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataSaveSelectedLinkedProfileRequestEvent(
            final ItemHolderEvent request) {
        logger.debug("received DataSaveSelectedLinkedProfileRequestEvent");
        linkedProfileSaveService.executeWith(new LoggingSubscriber<UiMarkerEvent>() {
            @Override
            public void onNext(UiMarkerEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                UiMarkerEvent event = BaseCoordinator.handleError(throwable, UiMarkerEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, LinkedProfileSaver.toBundle(request.getLink()));

    }

    // DataRemoveSelectedLinkedProfileRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataSaveSelectedLinkedProfileRequestEvent(
            final ProfileActivationRequestEvent request) {
        // This method has the same name as the one above. Java tells the two apart only by
        // parameter type: ItemHolderEvent there, ProfileActivationRequestEvent here. This one
        // drives removeSelectedLinkedProfileService with the request's profile and user.
        logger.debug("received DataRemoveSelectedLinkedProfileRequestEvent");
        removeSelectedLinkedProfileService.executeWith(new LoggingSubscriber<RemoveLinkedProfileResponseEvent>() {
            @Override
            public void onNext(RemoveLinkedProfileResponseEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                RemoveLinkedProfileResponseEvent event = BaseCoordinator.handleError(throwable, RemoveLinkedProfileResponseEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, SaveLinkedProfileUseCase.buildArguments(request.getProfile(), request.getUser()));

    }

    // GenericQrCodeGenerationRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeGenericQRCodeGenerationRequestEvent(
            final PagedGenericEvent request) {
        logger.debug("received GenericQrCodeGenerationRequestEvent");
        qrCodeGenerationService.executeWith(new LoggingSubscriber<BitmapEvent>() {
            @Override
            public void onNext(BitmapEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Instead of using handleError, a failure builds a BitmapEvent with both
                // constructor arguments null and sets the status key by hand. Subscribers
                // therefore see the same status string whatever the throwable was.
                BitmapEvent event = new BitmapEvent(null, null);
                event.setStatus("base.status.fail");
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, QrCodeGenerationUseCase.buildArguments(request.getName(), request.getStartIndex(), request.getCount()));

    }

    // NetworkHeteroFusionRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeNetworkHeteroFusionRequestEvent(
            final TextPairEvent request) {
        logger.debug("received NetworkHeteroFusionRequestEvent");
        heteroFusionService.executeWith(new LoggingSubscriber<ToggleEvent>() {
            @Override
            public void onNext(ToggleEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToggleEvent event = BaseCoordinator.handleError(throwable, ToggleEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, HeteroLoginUseCase.buildArguments(
                request.getPrimaryFirst(),
                request.getPrimarySecond(),
                request.getFallbackFirst(),
                request.getFallbackSecond(),
                request.getPrimary()));
    }


    // DataRetrieveUserSolvoVanRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onConsumeDataRetrieveUserSolvoVanRequestEvent(RetrieveUserLinkedProfilesRequestEvent msg) {
        logger.debug("received DataRetrieveUserSolvoVanRequestEvent");
        // Copied into a final local for the anonymous subscriber. execute is called without
        // arguments, so the request serves only as the link target.
        final RetrieveUserLinkedProfilesRequestEvent request = msg;

        retrieveSolvoVanService.execute(new LoggingSubscriber<SolvoVanEvent>() {
            @Override
            public void onNext(SolvoVanEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                SolvoVanEvent event = BaseCoordinator.handleError(throwable, SolvoVanEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        });
    }

    // MergeUserLinkedProfileUCRequestEvent
    @subscription.Subscribe
    @SuppressWarnings("unused")
    public void onMergeUserLinkedProfileUCRequestEvent(final KeyValueNetworkEvent msg) {
        logger.debug("received GenericQrCodeGenerationRequestEvent");
        final KeyValueNetworkEvent request = msg;
        // The request's key and value become the arguments; a failure posts a RetryNetworkEvent
        // built by handleError.
        mergeUserLinkedProfileService.executeWith(new LoggingSubscriber<RetryNetworkEvent>() {
            @Override
            public void onNext(RetryNetworkEvent response) {
                super.onNext(response);
                BaseEvent2.linkToRequest(request, response);
                EventBus.post(response);
            }
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                RetryNetworkEvent event = BaseCoordinator.handleError(throwable, RetryNetworkEvent.class);
                BaseEvent2.linkToRequest(request, event);
                EventBus.post(event);
            }
        }, UserLoginUseCase.buildArguments(request.getKey(), request.getValue()));

    }
}
