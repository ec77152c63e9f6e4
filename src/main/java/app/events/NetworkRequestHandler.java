/*
 * Answers three kinds of subscribed request events, each by running one injected use case and
 * posting the result back on the EventBus. Every handler passes a LoggingSubscriber whose
 * callbacks call super first, then attach the request to the response and post it, so both success
 * and failure answer the requester. A verified profile code runs a second use case before its
 * status is posted. The four use case fields are set while the object is built and unbound in
 * release.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

import subscription.Subscribe;
import app.delegation.DelegationUseCase;
import app.di.component.SettingsComponent;
import app.event.ActivateMasterProfileResponseEvent;
import app.event.BaseEvent2;
import app.event.BitmapEvent;
import app.event.PagedGenericEvent;
import app.event.SolvoVanEvent;
import app.event.SaveLinkedProfileRequestEvent;
import app.event.StatusEvent;
import app.event.ValueEvent;
import qrcode.QrCodeGenerationUseCase;
import app.feature.FeatureUseCaseD;
import app.solvovan.SolvoVanLoader;
import app.model3.PolicyItem;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkRequestHandler extends BaseCoordinator {
    private static final Logger log = LoggerFactory.getLogger(NetworkRequestHandler.class);

    /**
     * Package-private so NetworkRequestHandlerInjector, in the same package, can assign them; each
     * stays null until injection runs.
     */
    FeatureUseCaseD profileCodeValidator;
    QrCodeGenerationUseCase qrCodeGenerator;
    DelegationUseCase delegationRequester;
    SolvoVanLoader profileCodeRequester;

    public NetworkRequestHandler(){
        // Fills the use case fields through the settings component while the object is built,
        // ahead of any handler call on it.
        SettingsComponent.create().inject(this);
    }
    @Override
    protected void onSetup() {

    }
    @Override
    public void release() {
        super.release();
        // Each injected use case is unbound after the base release; a new use case field needs its
        // own line here too.
        profileCodeValidator.unbindRepositories();
        qrCodeGenerator.unbindRepositories();
        delegationRequester.unbindRepositories();
        profileCodeRequester.unbindRepositories();
    }

    @Subscribe
    public void onConsumeGenericQRCodeGenerationRequestEvent(final PagedGenericEvent event) {
        log.info("received GenericQrCodeGenerationRequestEvent");

        qrCodeGenerator.execute(new LoggingSubscriber<BitmapEvent>() {
            @Override
            public void onNext(BitmapEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On failure a BitmapEvent with both constructor arguments null and the fail
                // status is posted, so the requester still gets an answer it can tell apart from
                // success.
                BitmapEvent response = new BitmapEvent(null, null);
                response.setStatus("base.status.fail");
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

        }, QrCodeGenerationUseCase.buildArguments(event.getName(), event.getStartIndex(), event.getCount()));
    }

    @Subscribe
    public void onConsumeNetworkSlaveProfileCodeValidationRequestEvent(final ValueEvent event) {
        log.info("received NetworkSlaveProfileCodeValidationRequestEvent");
        // Only a successful validation can lead to the profile reload; an error from validation
        // itself goes straight to onError below.
        profileCodeValidator.execute(new LoggingSubscriber<StatusEvent>() {
            @Override
            public void onNext(final StatusEvent statusEvent) {
                super.onNext(statusEvent);
                if (statusEvent.isVerified()) {
                    // a verified code reloads the linked profiles before the status is answered
                    profileCodeRequester.execute(new LoggingSubscriber<SolvoVanEvent>() {
                        @Override
                        public void onNext(SolvoVanEvent response) {
                            super.onNext(response);
                            // The loaded SolvoVanEvent is dropped; the requester receives the
                            // original statusEvent, and only once the reload has delivered.
                            BaseEvent2.attachResponse(event, statusEvent);
                            EventBus.post(statusEvent);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // A failed reload (no user logged in yet, as on the login screen)
                            // still answers the verified StatusEvent: the code was accepted.
                            BaseEvent2.attachResponse(event, statusEvent);
                            EventBus.post(statusEvent);
                        }
                    });
                } else {
                    BaseEvent2.attachResponse(event, statusEvent);
                    EventBus.post(statusEvent);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // handleError is given StatusEvent.class, the same event type the success path
                // posts, so receivers can handle both outcomes from one subscription.
                BaseEvent2 response = handleError(t, StatusEvent.class);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }
        }, FeatureUseCaseD.createObservable(event.getValue()));
    }

    @Subscribe
    public void onConsumeNetworkSlaveProfileCodeValidationRequestEvent(final SaveLinkedProfileRequestEvent event) {
        log.info("received NetworkDelegationRequestEvent");

        final String secondaryCode = event.getSecondaryCode();
        final String userCode = event.getUserCode();
        final String profileCode = event.getProfileCode();
        // Copies the policies into a list sized to the source, so later changes to the event's
        // list do not reach the bundle; a null policy list throws here before any request is sent.
        final List<PolicyItem> policies = new ArrayList<>(event.getPolicies().size());
        final long requestId = event.getRequestId();

        policies.addAll(event.getPolicies());

        delegationRequester.execute(new LoggingSubscriber<ActivateMasterProfileResponseEvent>() {
            @Override
            public void onNext(ActivateMasterProfileResponseEvent response) {
                super.onNext(response);
                BaseEvent2.attachResponse(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ActivateMasterProfileResponseEvent response = BaseEvent2.createFailure(ActivateMasterProfileResponseEvent.class);
                BaseEvent2.attachResponse(event, response);
                // The failure response carries the requested profileCode so receivers can tell
                // which profile failed; the success path posts the use case response as it comes.
                response.setProfileCode(profileCode);
                EventBus.post(response);
            }
        }, DelegationUseCase.buildBundle(userCode, profileCode, policies, requestId, secondaryCode));
    }

}
