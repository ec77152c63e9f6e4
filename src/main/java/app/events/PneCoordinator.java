/*
 * Runs push preference, sync, report and user-data-change requests from the event bus through five
 * injected use cases. Each result, or an error event, is posted back on the bus tied to the
 * request. Saving a user choice chains a second step: on success it starts the sync use case,
 * whose result, completion marker and errors are also posted. The sync use case is therefore
 * shared by two handlers. Every error path also sends a non-fatal report through CrashReporter
 * before posting.
 */
package app.events;

import app.di.component.AccountComponent;
import app.event.BaseEvent;
import app.event.DataPneSaveUserChoiceResponseEvent;
import app.event.DataPneSyncUserResponseEvent;
import app.event.GenericEvent;
import app.event.GenericPneNotifyMessageReportRequestEvent;
import app.event.NetworkEventToggle;
import app.event.NetworkFlagEvent;
import app.event.NetworkPneNotifyUserDataChangeRequestEvent;
import app.event.NetworkPneNotifyUserDataChangeResponseEvent;
import app.event.NetworkPneSyncUserRequestEvent;
import app.event.TargetedEvent;
import app.event.UiEventFlags;
import app.pne.LocalPushPreferenceUseCase;
import app.pne.SendNotificationReportUC;
import app.pne.SyncUserUC;
import app.pne.UserChoiceUseCase;
import app.pne.UserDataUseCase;
import app.rx.LoggingSubscriber;
import com.zennevia.extra.utils.CrashReporter;
import eventbus.EventBus;

public class PneCoordinator extends BaseCoordinator {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(PneCoordinator.class);

    //region Notify User Data Change
    UserDataUseCase userDataChangeUseCase;
    //endregion

    //region DataPneRetrieveUserChoice
    UserChoiceUseCase retrieveUserChoiceUseCase;
    //endregion

    //region SaveUserChoice
    LocalPushPreferenceUseCase saveUserChoiceUseCase;
    //endregion

    //region Notify Message Report
    SendNotificationReportUC notifyMessageReportUseCase;
    //endregion

    //region Sync User
    SyncUserUC syncUserUseCase;
    //endregion

    public PneCoordinator() {
        // Fills all five use case fields. subscribe and unsubscribe call dispose on some of them
        // without a null check, so they must be set before either runs.
        AccountComponent.create().inject(this);
    }

    /**
     * Returns the class logger; the subscriber callbacks log through it.
     */
    static org.slf4j.Logger getLogger() {
        return logger;
    }

    @Override
    public void subscribe() {
        // After the base subscribe, the retrieve-choice and save-choice use cases are disposed;
        // the other three are left as they are.
        super.subscribe();
        retrieveUserChoiceUseCase.dispose();
        saveUserChoiceUseCase.dispose();
    }

    /**
     * Reads the user choice with the request's enabled flag as argument and answers with
     * UiEventFlags.
     */
    @subscription.Subscribe
    public void onConsumeDataPneRetrieveUserChoiceRequestEvent(final NetworkEventToggle event) {
        logger.debug("received DataPneRetrieveUserChoiceRequestEvent");
        retrieveUserChoiceUseCase.execute(new LoggingSubscriber<UiEventFlags>() {
            @Override
            public void onNext(UiEventFlags response) {
                super.onNext(response);
                getLogger().debug("received DataPneRetrieveUserChoiceResponseEvent: ");
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // The wrapping Throwable names this handler and keeps the original error as its
                // cause for the non-fatal report.
                CrashReporter.logNonFatal(new Throwable("Error received in PneCoordinator::onConsumeDataPneRetrieveUserChoiceRequestEvent ", error));

                // The variable is declared as BaseEvent, but handleError builds a UiEventFlags,
                // the same class the success path posts.
                final BaseEvent errorEvent = handleError(error, UiEventFlags.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, UserChoiceUseCase.createArgs(event.isEnabled()));
    }

    /**
     * Saves the choice from a NetworkFlagEvent, then on success syncs the user with the same flag.
     * Example: a successful save of enabled true posts the save response and either the sync
     * result or a sync error event, both paired with this request. A completed sync also posts a
     * NetworkEventToggle(true). The order of these posts depends on when the sync delivers.
     */
    @subscription.Subscribe
    public void onConsumeDataPneSaveUserChoiceRequestEvent(final NetworkFlagEvent event) {
        logger.debug("received DataPneSaveUserChoiceRequestEvent");
        saveUserChoiceUseCase.execute(new LoggingSubscriber<DataPneSaveUserChoiceResponseEvent>() {
            @Override
            public void onNext(DataPneSaveUserChoiceResponseEvent response) {
                super.onNext(response);
                getLogger().debug("received DataPneSaveUserChoiceResponseEvent: ");

                // The sync starts inside the save's onNext, so it runs only after a successful
                // save and once for each save result delivered.
                syncUserUseCase.execute(new LoggingSubscriber<DataPneSyncUserResponseEvent>() {
                    @Override
                    public void onNext(DataPneSyncUserResponseEvent syncResponse) {
                        super.onNext(syncResponse);

                        // A sync that returns normally may still report it was not performed; the
                        // response is posted either way, and only the log line differs.
                        if (syncResponse.isSyncPerformed()) {
                            getLogger().debug("PNE Sync performed");
                        } else {
                            getLogger().debug("PNE Sync NOT performed cause : " + syncResponse.getSyncFailureReason());
                        }

                        // The sync result is paired with the original save request, since no
                        // separate sync request exists in this chain.
                        BaseEvent.addEqualityChecker(event, syncResponse);
                        EventBus.post(syncResponse);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion posts a new NetworkEventToggle set to true. It takes the save
                        // request's class name through copyClassName instead of an equality
                        // pairing.
                        final NetworkEventToggle loadingFinishedEvent = new NetworkEventToggle(true);
                        TargetedEvent.copyClassName(event, loadingFinishedEvent);
                        EventBus.post(loadingFinishedEvent);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        getLogger().debug("PNE Sync NOT performed cause exception : " + error.getMessage());
                        CrashReporter.logNonFatal(new Throwable("Error received in PneCoordinator::onConsumeDataPneSaveUserChoiceRequestEvent::PneSyncUserUC ", error));

                        // Unlike the other error paths, this builds the error event with
                        // BaseEvent.createErrorEvent from the class alone, so the throwable is not
                        // passed into the posted event.
                        final DataPneSyncUserResponseEvent errorEvent = BaseEvent.createErrorEvent(DataPneSyncUserResponseEvent.class);
                        BaseEvent.addEqualityChecker(event, errorEvent);
                        EventBus.post(errorEvent);
                    }
                }, SyncUserUC.buildPushEnabledBundle(event.getEnabled()));

                // The save response is posted only after the sync has been started, so a sync that
                // delivers at once would post its result first.
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                CrashReporter.logNonFatal(new Throwable("Error received in PneCoordinator::onConsumeDataPneSaveUserChoiceRequestEvent ", error));

                final DataPneSaveUserChoiceResponseEvent errorEvent = handleError(error, DataPneSaveUserChoiceResponseEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, LocalPushPreferenceUseCase.createArgs(event.getEnabled()));
    }

    /**
     * Sends a notification report built from five request fields and answers with a GenericEvent.
     * The fields go in the order message id, report type, status, user id, timestamp.
     */
    @subscription.Subscribe
    public void onConsumeGenericPneNotifyMessageReportRequestEvent(final GenericPneNotifyMessageReportRequestEvent event) {
        logger.debug("received GenericPneNotifyMessageReportRequestEvent");
        notifyMessageReportUseCase.execute(new LoggingSubscriber<GenericEvent>() {
            @Override
            public void onNext(GenericEvent response) {
                super.onNext(response);
                getLogger().debug("received GenericPneNotifyMessageReportResponseEvent");
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                CrashReporter.logNonFatal(new Throwable("Error received in PneCoordinator::onConsumeGenericPneNotifyMessageReportRequestEvent", error));

                final GenericEvent errorEvent = handleError(error, GenericEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, SendNotificationReportUC.buildReportBundle(event.getMessageId(), event.getReportType(), event.getStatus(), event.getUserId(), event.getTimestamp()));

    }

    /**
     * The user-data-change request takes no arguments; the request serves only to pair the reply.
     */
    @subscription.Subscribe
    public void onConsumeNetworkPneNotifyUserDataChangeRequestEvent(final NetworkPneNotifyUserDataChangeRequestEvent event) {
        logger.debug("received NetworkPneNotifyUserDataChangeRequestEvent");
        userDataChangeUseCase.executeWithoutParams(new LoggingSubscriber<NetworkPneNotifyUserDataChangeResponseEvent>() {
            @Override
            public void onNext(NetworkPneNotifyUserDataChangeResponseEvent response) {
                super.onNext(response);
                getLogger().debug("received NetworkPneNotifyUserDataChangeResponseEvent");
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                CrashReporter.logNonFatal(new Throwable("Error received in PneCoordinator::onConsumeNetworkPneNotifyUserDataChangeRequestEvent ", error));

                final NetworkPneNotifyUserDataChangeResponseEvent errorEvent = handleError(error, NetworkPneNotifyUserDataChangeResponseEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });

    }

    /**
     * Syncs the user with no arguments, while the save chain passes the push-enabled flag. Both
     * run the same syncUserUseCase field.
     */
    @subscription.Subscribe
    public void onConsumeNetworkSyncUserRequestEvent(final NetworkPneSyncUserRequestEvent event) {
        logger.debug("received DataPneSyncUserRequestEvent");
        syncUserUseCase.executeWithoutParams(new LoggingSubscriber<DataPneSyncUserResponseEvent>() {
            @Override
            public void onNext(DataPneSyncUserResponseEvent response) {
                super.onNext(response);
                getLogger().debug("received DataPneSaveUserChoiceResponseEvent: ");
                BaseEvent.addEqualityChecker(event, response);
                EventBus.post(response);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                CrashReporter.logNonFatal(new Throwable("Error received in PneCoordinator::onConsumeNetworkSyncUserRequestEvent ", error));

                final DataPneSyncUserResponseEvent errorEvent = handleError(error, DataPneSyncUserResponseEvent.class);
                BaseEvent.addEqualityChecker(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Disposes the use cases so no running request keeps posting after the coordinator stops. The
     * message report is left to finish: the push service posts its delivery report and then
     * releases this coordinator in its onDestroy.
     */
    @Override
    protected void unsubscribe() {
        // Disposes four use cases in this order. The shared sync use case is disposed once, though
        // two handlers run it.
        userDataChangeUseCase.dispose();
        retrieveUserChoiceUseCase.dispose();
        saveUserChoiceUseCase.dispose();
        syncUserUseCase.dispose();
    }
}
