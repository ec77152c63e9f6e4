/*
 * Routes request events from the event bus to injected use cases and posts each result back on the
 * same bus. Each @Subscribe method takes one request type and may first pack the request's fields
 * into a Bundle through a static factory on the target use case. It then runs the use case with a
 * LoggingSubscriber. On success the emitted response is passed through BaseEvent2.bind with the
 * request and posted. On failure handleError builds a response of the expected class, which is
 * posted instead, so every request that reaches a callback gets an answer event. The constructor
 * fills the @Inject fields, and startUseCases starts most of them.
 */
package app.events;

import app.usecase3.GetCurrentFlowUseCase;
import app.usecase3.SaveSelectedPolicyItem;

import android.content.Context;
import android.os.Bundle;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.architecture.usecase.app.AgencyInfoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AgencyListUseCase;
import com.zennevia.myallianz.architecture.usecase.app.BelsaVoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AppDataCheckUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AppDataFlagUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AppVersionUseCase;
import com.zennevia.myallianz.architecture.usecase.app.CheckDataPresenceUseCase;
import com.zennevia.myallianz.architecture.usecase.app.CheckStatusUseCase;
import com.zennevia.myallianz.architecture.usecase.app.ClearQuoteDataUseCase;
import com.zennevia.myallianz.architecture.usecase.app.ClearTestDataUseCase;
import com.zennevia.myallianz.architecture.usecase.app.DecommissioningShownUseCase;
import com.zennevia.myallianz.architecture.usecase.app.TutorialUseCase;
import com.zennevia.myallianz.architecture.usecase.app.EcommerceCodeUseCase;
import com.zennevia.myallianz.architecture.usecase.app.EvolvingShownUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAgencyUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetBelsaVoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAppDataFlag;
import com.zennevia.myallianz.architecture.usecase.app.GetTokenUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetUserInfoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.LicensesUseCase;
import com.zennevia.myallianz.architecture.usecase.app.LoadUserStatus;
import com.zennevia.myallianz.architecture.usecase.app.NotificationUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PdfDownloadUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PriceCalculationUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PrivacyInfoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PrivacyPdfUseCase;
import com.zennevia.myallianz.architecture.usecase.app.ReportListUseCase;
import com.zennevia.myallianz.architecture.usecase.app.SaveBiometricAllowed;
import com.zennevia.myallianz.architecture.usecase.app.SaveGcmDataUseCase;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingTutorialData;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingTutorialDoNotShow;
import com.zennevia.myallianz.architecture.usecase.app.SaveLithiumShown;
import com.zennevia.myallianz.architecture.usecase.app.SaveLocalPushEnabled;
import com.zennevia.myallianz.architecture.usecase.app.SaveLocalPushSettings;
import com.zennevia.myallianz.architecture.usecase.app.SaveMidShown;
import com.zennevia.myallianz.architecture.usecase.app.SaveNotificationId;
import com.zennevia.myallianz.architecture.usecase.app.SaveReportIdentifier;
import com.zennevia.myallianz.architecture.usecase.app.SaveTacShown;
import com.zennevia.myallianz.architecture.usecase.app.SaveTutorialShown;
import com.zennevia.myallianz.architecture.usecase.app.SwitchTokenUseCase;
import com.zennevia.myallianz.architecture.usecase.app.TermsPdfUseCase;
import com.zennevia.myallianz.architecture.usecase.app.UpliftSaveUseCase;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import app.event.CounterEvent;
import app.event.MessageEvent;
import app.event.IndexedFlagEvent;
import app.event.ResultCountEvent;
import app.event.CountFlagEvent;
import app.event.CounterEvent2;
import app.event.HomeRetrieveRequest;
import app.event.MessageEvent2;
import app.event.ReferenceEvent;
import app.event.PlainDataEvent;
import app.event.MessageData;
import app.event.EmptyRequestEvent;
import app.event.StatusData;
import app.event.KeepAliveResponse;
import app.event.AddressData;
import app.event.GeofencingSaveResponse;
import event.DataRetrieveSelectedNotificationRequestEvent;
import app.event.PayloadDataEvent;
import event.DataRetrieveSelectedPolicyItemRequestEvent;
import app.event.SingleItemEvent;
import event.DataSaveNotificationErrorEvent;
import app.event.LastReportRequestEvent;
import app.event.ParcelItemEvent;
import app.event.DataStatusLoader;
import app.event.SharingPolicyRetrieveRequest;
import app.event.SingleParcelEvent;
import app.event.AgencyDataRequest;
import event.DataSaveSelectedNotificationRequestEvent;
import app.event.UiEntriesEvent;
import app.event.NotificationSaveResponse;
import event.DataSaveSelectedPolicyItemRequestEvent;
import app.event.DataEventRef;
import app.event.NetworkEventAddress;
import app.event.DataEventCount;
import app.event.DataEventCode;
import app.event.UiEventGroup;
import event.NetworkProspectInfoRequestEvent;
import app.event.ListDataEvent;
import app.event.NetworkPayloadEvent2;
import app.event.VehicleSaveResponse;
import app.event.SessionEvent;
import event.DataSaveSelectedVehicleItemRequestEvent;
import app.event.ObjectSourceEvent;
import app.event.PdfDownloadRequest;
import app.event.NamedCodeEvent;
import event.NetworkDownloadPrivacyPdfRequestEvent;
import event.DataRemoveSelectedVehicleItemRequestEvent;
import app.event.VehicleRemoveResponse;
import app.event.TextNetworkEvent;
import app.event.TermsPdfRequest;
import app.event.TextEvent3;
import app.event.AlcoholScoreRequest;
import app.event.LabelEvent;
import app.event.GeoEvent;
import app.event.ItemsEvent2;
import app.event.ToggleEvent2;
import app.event.PlainEvent;
import app.event.PolicyDocumentRequestEvent;
import app.event.DocumentEvent;
import app.event.SummaryEvent;
import app.event.PolicyDetailEvent;
import app.event.EmptyDataEvent3;
import app.event.SystemCheckRequest;
import event.DataRetrieveCurrentPolicyDeductibleItemRequestEvent;
import app.event.UseCasesTutorialRequest;
import app.event.AccountFlagsEvent;
import app.event.BankInfoEvent;
import app.event.RefreshEvent;
import app.event.FlagLabelEvent;
import event.DataSaveDontShowAgainDecommissioningRequestEvent;
import event.DataSharingUserPolicyDataRequestEvent;
import event.NetworkTrackingAlertsRequestEvent;
import app.event.DecommissioningSaveResponse;
import app.event.SyncCompleteEvent;
import app.event.ItemListEvent5;
import event.DataRetrieveEcommerceCodeRequestEvent;
import app.event.FlagTextEvent;
import app.event.ClassRequestEvent;
import app.event.TextEvent5;
import app.event.EvolvingSaveResponse;
import app.event.TokenSwitchEvent;
import app.event.ModelListEvent2;
import app.event.EcommerceVisibleRequest;
import app.event.TutorialGetRequest;
import app.event.TypedListEvent3;
import app.event.BooleanEvent;
import app.event.CountEvent3;
import app.event.EnabledHeaderEvent;
import events.MidDontShowAgainRequestEvent;
import events.TutorialFlagEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.BiometricRetrieveRequest;
import app.event.FlagsEvent2;
import app.event.ActiveEvent;
import app.event.AnswerEvent;
import app.event.BirthdaysRetrieveChoiceRequest;
import app.event.ToggleEvent3;
import app.event.ConsentEvent;
import app.event.ExpandedEvent;
import app.event.GeofencingClearRequest;
import app.event.PlainDataEvent3;
import app.event.FleetDialogRequest;
import app.event.EnabledUiEvent;
import app.event.LicensesListRequest;
import app.event.ItemListEvent3;
import app.event.ReportsListRequest;
import app.event.EmptyDataEvent;
import app.event.TypedListEvent;
import app.event.StringHolderEvent;
import app.event.UiModelEvent;
import app.event.EcommerceRemoveRequest;
import app.event.EcommerceRemoveResponse;
import app.event.DataPneSyncUserResponseEvent;
import app.event.BaseEvent2;

import app.loader.AppDataLoader;
import app.loader.AssignmentLoader;
import app.loader.ContractLoader;
import app.loader.NpcListLoader;
import app.loader.NpcLoader;
import app.pne.SyncUserUC;
import app.rx.LoggingSubscriber;
import app.videos.VideosRequestUseCase;
import app.usecase7.GetSettingsUseCase;
import app.usecase7.ProfileUseCase;
import app.usecase7.SaveFleetListUseCase;
import app.usecase7.SaveSharingUsersUseCase;
import app.di.component.AppComponentFactory;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.context.AppContext;
import subscription.Subscribe;
import event.DataRetrieveSelectedSegnalazioneDataObjectRequestEvent;
import event.DataRetrieveSharingUserPolicyDataRequestEvent;
import event.DataRetrieveUserAgencyRequestEvent;
import events.SetSelectedFleetContactsRequestEvent;
import event.DataSaveDontShowAgainEvolvingRequestEvent;
import app.event.SwitchAccountRequest;
import event.NetworkRetrieveDynamicTutorialDataRequestEvent;
import events.LithiumDontShowAgainRequestEvent;

/**
 * Extends BaseCoordinator, which supplies handleError and the onStop and startUseCases hooks
 * overridden at the end. The handlers only read the injected fields and never reassign them, so
 * the fields keep the instances injection gave them.
 */
public class EventRouter extends BaseCoordinator {
    /**
     * One logger serves the whole router. Handlers log each incoming request through it, and the
     * anonymous subscribers use it either directly or through getLogger.
     */
    private static final Logger log = LoggerFactory.getLogger(EventRouter.class);

    /**
     * Used only by the account-switch handler, which gives it the empty bundle from
     * SwitchTokenUseCase.emptyBundle. It is not in the startUseCases list.
     */
    @Inject
    SwitchTokenUseCase switchAccount;

    /**
     * Run only from the success path of the GCM registration save. Its results are logged and
     * never posted on the bus, and it is not in the startUseCases list.
     */
    @Inject
    SyncUserUC pneSync;

    public EventRouter() {
        // fills the injected use cases of this router
        AppComponentFactory.getComponent().inject(this);
    }

    /**
     * Package-level static accessor for the class logger. The success callbacks of several
     * handlers log their response through it.
     */
    static Logger getLogger() {
        return log;
    }

    /**
     * Receives the bundle from SaveNotificationId.createNotificationIdBundle. Its failures are
     * posted as DataSaveNotificationErrorEvent, not as NotificationSaveResponse.
     */
    @Inject
    SaveNotificationId notificationSave;
    /**
     * Runs without parameters and answers selected-notification retrieve requests with a
     * PayloadDataEvent.
     */
    @Inject
    NotificationUseCase notificationRetrieve;
    /**
     * Runs without parameters for ReportsListRequest and emits a TypedListEvent3.
     */
    @Inject
    ReportListUseCase reportsList;
    /**
     * Gets only the policy from a DataEventCode request. The response's count is filled afterwards
     * from the request's code, not by this use case's input.
     */
    @Inject
    SaveReportIdentifier reportSave;
    /**
     * Despite its field name, it is a GetUserInfoUseCase. It answers LastReportRequestEvent with a
     * ParcelItemEvent.
     */
    @Inject
    GetUserInfoUseCase reportRetrieve;
    /**
     * An AgencyListUseCase that answers AgencyDataRequest with a UiEntriesEvent. It takes no
     * parameters, so every such request gets the same lookup.
     */
    @Inject
    AgencyListUseCase userAgencyRetrieve;

    /**
     * This is the pattern most handlers below repeat. super.onNext or super.onError runs the
     * LoggingSubscriber's own handling first, then the response is bound to the request, then it
     * is posted. Here appDataRetrieve runs with no parameters and the answer type is
     * ComponentEvent.
     */
    @Subscribe
    public void onConsumeAppDataRequestEvent(final ClassEvent2 request) {
        log.info("received DataAppDataRequestEvent");

        appDataRetrieve.execute(new LoggingSubscriber<ComponentEvent>() {
            @Override
            public void onNext(final ComponentEvent response) {
                super.onNext(response);
                // Binding happens before posting, because bus subscribers can receive the response
                // as soon as EventBus.post is called.
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                // handleError turns the throwable into a ComponentEvent, so listeners receive the
                // same event type on success and on failure and can tell them apart only by its
                // contents.
                final ComponentEvent response = handleError(e, ComponentEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * Answers a version-check request with a SessionEvent from checkVersion. No bundle is built,
     * so nothing from the request reaches the use case. checkVersion is not in the startUseCases
     * list.
     */
    @Subscribe
    public void onConsumeCheckVersionRequestEvent(final ObjectSourceEvent request) {
        log.info("received NetworkCheckVersionRequestEvent");

        checkVersion.execute(new LoggingSubscriber<SessionEvent>() {
            @Override
            public void onNext(final SessionEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final SessionEvent response = handleError(e, SessionEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * Retrieves the stored biometric choice through biometricRetrieve and answers with FlagsEvent2
     * on both paths. The request carries no parameters into the use case.
     */
    @Subscribe
    public void onConsumeDataBiometricRetrieveUserChoiceRequestEvent(final BiometricRetrieveRequest request) {
        getLogger().info("received DataBiometricRetrieveUserChoiceRequestEvent");
        biometricRetrieve.execute(new LoggingSubscriber<FlagsEvent2>() {
            @Override
            public void onNext(final FlagsEvent2 response) {
                super.onNext(response);
                getLogger().info("received DataBiometricRetrieveUserChoiceResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final FlagsEvent2 response = handleError(e, FlagsEvent2.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }


    /**
     * The bundle carries the request's active flag and class name, in that argument order. A
     * success posts an AnswerEvent, but a failure posts an ExpandedEvent, so a listener that wants
     * both outcomes has to subscribe to both types.
     */
    @Subscribe
    public void onConsumeDataBiometricSaveUserChoiceRequestEvent(final ActiveEvent request) {
        log.info("received DataBiometricSaveUserChoiceRequestEvent");

        final Bundle params = SaveBiometricAllowed.createBiometricBundle(request.isActive(), request.getClassName());

        biometricSave.executeWithParams(new LoggingSubscriber<AnswerEvent>() {
            @Override
            public void onNext(final AnswerEvent response) {
                super.onNext(response);
                getLogger().info("received DataBiometricSaveUserChoiceResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ExpandedEvent response = handleError(e, ExpandedEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);

    }

    /**
     * Reads the stored choice through birthdaysRetrieve, a GetAppDataFlag, with no parameters. It
     * answers with ToggleEvent3 whether the read succeeds or fails.
     */
    @Subscribe
    public void onConsumeDataBirthdaysRetrieveUserChoiceRequestEvent(final BirthdaysRetrieveChoiceRequest request) {
        log.info("received DataBirthdaysRetrieveUserChoiceRequestEvent");

        birthdaysRetrieve.execute(new LoggingSubscriber<ToggleEvent3>() {
            @Override
            public void onNext(final ToggleEvent3 response) {
                super.onNext(response);
                getLogger().info("received DataBirthdaysRetrieveUserChoiceResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ToggleEvent3 response = handleError(e, ToggleEvent3.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * Only the request's consent flag goes into the bundle, through
     * SaveLocalPushEnabled.createLocalPushEnabledBundle. Both paths post an ExpandedEvent, the
     * same type the biometric-save error path posts.
     */
    @Subscribe
    public void onConsumeDataBirthdaysSaveUserChoiceRequestEvent(final ConsentEvent request) {
        log.info("received DataBirthdaysSaveUserChoiceRequestEvent");

        final Bundle params = SaveLocalPushEnabled.createLocalPushEnabledBundle(request.isConsent());

        birthdaysSave.executeWithParams(new LoggingSubscriber<ExpandedEvent>() {
            @Override
            public void onNext(final ExpandedEvent response) {
                super.onNext(response);
                getLogger().info("received DataBirthdaysSaveUserChoiceResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ExpandedEvent response = handleError(e, ExpandedEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);

    }

    /**
     * Runs geofencingClear, an AppDataLoader, with no parameters and posts a PlainDataEvent3. The
     * request is used only for binding.
     */
    @Subscribe
    public void onConsumeDataClearGeofencingRequestEvent(final GeofencingClearRequest request) {
        log.info("received DataClearGeofencingRequestEvent");

        geofencingClear.execute(new LoggingSubscriber<PlainDataEvent3>() {
            @Override
            public void onNext(final PlainDataEvent3 response) {
                super.onNext(response);
                getLogger().info("received DataClearGeofencingResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final PlainDataEvent3 response = handleError(e, PlainDataEvent3.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * Runs fleetDialog without parameters and answers with an EnabledUiEvent on both paths. The
     * first log line names the response event although a request is being handled.
     */
    @Subscribe
    public void onConsumeDataGetFleetDialogRequestEvent(final FleetDialogRequest request) {
        log.info("received DataGetFleetDialogResponseEvent");

        fleetDialog.execute(new LoggingSubscriber<EnabledUiEvent>() {
            @Override
            public void onNext(final EnabledUiEvent response) {
                super.onNext(response);
                getLogger().info("received DataGetFleetDialogResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final EnabledUiEvent response = handleError(e, EnabledUiEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * On failure, the ItemListEvent3 from handleError is posted without going through
     * BaseEvent2.bind, unlike the success path. Several later handlers post their error responses
     * the same way.
     */
    @Subscribe
    public void onConsumeDataGetLicensesListRequestEvent(final LicensesListRequest request) {
        log.info("received DataGetLicensesListRequestEvent");
        licensesList.execute(new LoggingSubscriber<ItemListEvent3>() {
            @Override
            public void onNext(final ItemListEvent3 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, ItemListEvent3.class));
            }
        });
    }

    /**
     * Runs reportsList without parameters. Both paths bind and post a TypedListEvent3.
     */
    @Subscribe
    public void onConsumeDataGetListaSegnalazioniRequestEvent(final ReportsListRequest request) {
        log.info("received DataGetListaSegnalazioniRequestEvent");

        reportsList.execute(new LoggingSubscriber<TypedListEvent3>() {
            @Override
            public void onNext(final TypedListEvent3 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final TypedListEvent3 response = handleError(e, TypedListEvent3.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The EmptyDataEvent request contributes nothing but the binding. fleetContactsRetrieve, a
     * ProfileUseCase, supplies the TypedListEvent that is posted on both paths.
     */
    @Subscribe
    public void onConsumeDataGetSelectedFleetContactsRequestEvent(final EmptyDataEvent request) {
        log.info("received DataGetSelectedFleetContactsResponseEvent");

        fleetContactsRetrieve.execute(new LoggingSubscriber<TypedListEvent>() {
            @Override
            public void onNext(final TypedListEvent response) {
                super.onNext(response);
                getLogger().info("received DataGetSelectedFleetContactsResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final TypedListEvent response = handleError(e, TypedListEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The request's single value goes to GetBelsaVoUseCase.newScreenArguments, and the answer is a
     * UiModelEvent. alcoholLoad is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeDataLoadBelsaVoAppDataRequestEvent(final StringHolderEvent request) {
        log.info("received DataLoadBelsaVoAppDataRequestEvent");

        final Bundle params = GetBelsaVoUseCase.newScreenArguments(request.getValue());

        alcoholLoad.executeWithParams(new LoggingSubscriber<UiModelEvent>() {
            @Override
            public void onNext(final UiModelEvent response) {
                super.onNext(response);
                getLogger().info("received DataLoadBelsaVoAppDataResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final UiModelEvent response = handleError(e, UiModelEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * policyDeductibleRetrieve, an AgencyInfoUseCase, answers with a BankInfoEvent. Its error
     * response is posted unbound. This use case is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeDataPolicyDeductibleRequestEvent(final DataRetrieveCurrentPolicyDeductibleItemRequestEvent request) {
        log.info("received DataRetrieveCurrentPolicyDeductibleItemRequestEvent");

        policyDeductibleRetrieve.execute(new LoggingSubscriber<BankInfoEvent>() {
            @Override
            public void onNext(final BankInfoEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, BankInfoEvent.class));
            }
        });
    }

    /**
     * Runs ecommerceRemove, a ClearTestDataUseCase, with no parameters. Both paths bind and post
     * an EcommerceRemoveResponse.
     */
    @Subscribe
    public void onConsumeDataRemoveEcommerceCodeRequestEvent(final EcommerceRemoveRequest request) {
        log.info("received DataRemoveEcommerceCodeRequestEvent");

        ecommerceRemove.execute(new LoggingSubscriber<EcommerceRemoveResponse>() {
            @Override
            public void onNext(final EcommerceRemoveResponse response) {
                super.onNext(response);
                getLogger().info("received DataRemoveEcommerceCodeResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final EcommerceRemoveResponse response = handleError(e, EcommerceRemoveResponse.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The request's fields are not read. vehicleRemove, a ClearQuoteDataUseCase, runs without
     * parameters, and both paths post a VehicleRemoveResponse.
     */
    @Subscribe
    public void onConsumeDataRemoveSelectedVehicleItemRequestEvent(final DataRemoveSelectedVehicleItemRequestEvent request) {
        log.info("received DataRemoveSelectedVehicleItemRequestEvent");

        vehicleRemove.execute(new LoggingSubscriber<VehicleRemoveResponse>() {
            @Override
            public void onNext(final VehicleRemoveResponse response) {
                super.onNext(response);
                getLogger().info("received DataRemoveSelectedVehicleItemResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final VehicleRemoveResponse response = handleError(e, VehicleRemoveResponse.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * alcoholScore, a PriceCalculationUseCase, runs without parameters. Both paths post a GeoEvent
     * bound to the request.
     */
    @Subscribe
    public void onConsumeDataRetrieveBelsaVoScoreRequestEvent(final AlcoholScoreRequest request) {
        log.info("received DataRetrieveAlcoholTestScoreRequestEvent");


        alcoholScore.execute(new LoggingSubscriber<GeoEvent>() {
            @Override
            public void onNext(final GeoEvent response) {
                super.onNext(response);
                getLogger().info("received DataRetrieveAlcoholTestScoreResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final GeoEvent response = handleError(e, GeoEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * ecommerceRetrieve, a GetTokenUseCase, runs without parameters and yields a TextEvent5 on
     * both paths.
     */
    @Subscribe
    public void onConsumeDataRetrieveEcommerceCodeRequestEvent(final DataRetrieveEcommerceCodeRequestEvent request) {
        log.info("received DataRetrieveEcommerceCodeRequestEvent");


        ecommerceRetrieve.execute(new LoggingSubscriber<TextEvent5>() {
            @Override
            public void onNext(final TextEvent5 response) {
                super.onNext(response);
                getLogger().info("received DataRetrieveEcommerceCodeResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final TextEvent5 response = handleError(e, TextEvent5.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * ecommerceVisible, a CheckStatusUseCase, runs without parameters. Its answer, or the error
     * replacement, is a BooleanEvent.
     */
    @Subscribe
    public void onConsumeDataRetrieveEcommerceVisibleRequestEvent(final EcommerceVisibleRequest request) {
        log.info("received DataRetrieveEcommerceVisibleRequestEvent");


        ecommerceVisible.execute(new LoggingSubscriber<BooleanEvent>() {
            @Override
            public void onNext(final BooleanEvent response) {
                super.onNext(response);
                getLogger().info("received DataRetrieveEcommerceVisibleResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final BooleanEvent response = handleError(e, BooleanEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * notificationRetrieve runs without parameters, so the request does not name which
     * notification. The answer is a PayloadDataEvent on both paths.
     */
    @Subscribe
    public void onConsumeDataRetrieveSelectedNotificationRequestEvent(final DataRetrieveSelectedNotificationRequestEvent request) {
        log.info("received DataRetrieveSelectedNotificationRequestEvent");

        notificationRetrieve.execute(new LoggingSubscriber<PayloadDataEvent>() {
            @Override
            public void onNext(final PayloadDataEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final PayloadDataEvent response = handleError(e, PayloadDataEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * reportRetrieve runs without parameters and answers with a ParcelItemEvent, bound on both
     * paths.
     */
    @Subscribe
    public void onConsumeDataRetrieveSelectedSegnalazioneDataObjectRequestEvent(final LastReportRequestEvent request) {
        log.info("received DataRetrieveSelectedSegnalazioneDataObjectRequestEvent");

        reportRetrieve.execute(new LoggingSubscriber<ParcelItemEvent>() {
            @Override
            public void onNext(final ParcelItemEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ParcelItemEvent response = handleError(e, ParcelItemEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * userAgencyRetrieve runs without parameters and answers with a UiEntriesEvent, bound on both
     * paths.
     */
    @Subscribe
    public void onConsumeDataRetrieveUserAgencyRequestEvent(final AgencyDataRequest request) {
        log.info("received DataRetrieveUserAgencyRequestEvent");

        userAgencyRetrieve.execute(new LoggingSubscriber<UiEntriesEvent>() {
            @Override
            public void onNext(final UiEntriesEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final UiEntriesEvent response = handleError(e, UiEntriesEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The bundle is built from the request's title, document and note, in that order, through
     * BelsaVoUseCase.createArguments. Both paths post a PolicyDetailEvent.
     */
    @Subscribe
    public void onConsumeDataSaveBelsaVoAppDataRequestEvent(final DocumentEvent request) {
        log.info("received DataSaveAlcoholTestAppDataRequestEvent");

        final Bundle params = BelsaVoUseCase.createArguments(request.getTitle(), request.getDocument(), request.getNote());

        alcoholSave.executeWithParams(new LoggingSubscriber<PolicyDetailEvent>() {
            @Override
            public void onNext(final PolicyDetailEvent response) {
                super.onNext(response);
                getLogger().info("received DataSaveAlcoholTestAppDataResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final PolicyDetailEvent response = handleError(e, PolicyDetailEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * The bundle carries the request's active flag and label. A success is bound and posted, but
     * the DecommissioningSaveResponse from handleError is posted without binding.
     */
    @Subscribe
    public void onConsumeDataSaveDontShowAgainDecommissioningRequestEvent(final FlagLabelEvent request) {
        log.info("received DataSaveDontShowAgainDecommissioningRequestEvent");

        final Bundle params = DecommissioningShownUseCase.createDecommissioningArguments(request.isActive(), request.getLabel());

        decommissioningSave.executeWithParams(new LoggingSubscriber<DecommissioningSaveResponse>() {
            @Override
            public void onNext(final DecommissioningSaveResponse response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, DecommissioningSaveResponse.class));
            }
        }, params);
    }

    /**
     * The bundle carries the request's flag and text. The error response is posted unbound, and
     * evolvingSave is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeDataSaveDontShowAgainEvolvingRequestEvent(final FlagTextEvent request) {
        log.info("received DataSaveDontShowAgainEvolvingRequestEvent");

        final Bundle params = EvolvingShownUseCase.createEvolvingArguments(request.isFlag(), request.getText());

        evolvingSave.executeWithParams(new LoggingSubscriber<EvolvingSaveResponse>() {
            @Override
            public void onNext(final EvolvingSaveResponse response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, EvolvingSaveResponse.class));
            }
        }, params);
    }

    /**
     * Only the request's message goes into the bundle through
     * EcommerceCodeUseCase.createEcommerceArguments. Both paths post a PlainDataEvent.
     */
    @Subscribe
    public void onConsumeDataSaveEcommerceCodeRequestEvent(final MessageEvent2 request) {
        log.info("received DataSaveEcommerceCodeRequestEvent");

        final Bundle params = EcommerceCodeUseCase.createEcommerceArguments(request.getMessage());

        ecommerceSave.executeWithParams(new LoggingSubscriber<PlainDataEvent>() {
            @Override
            public void onNext(final PlainDataEvent response) {
                super.onNext(response);
                getLogger().info("received DataSaveEcommerceCodeResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final PlainDataEvent response = handleError(e, PlainDataEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * The request's message and success flag are saved through gcmRegistration. The sync through
     * pneSync starts only when that save emits a result. A failed save goes straight to onError
     * below and never triggers the sync.
     */
    @Subscribe
    public void onConsumeDataSaveGcmRegistrationRequestEvent(final MessageData request) {
        log.info("received DataSaveGcmRegistrationRequestEvent");

        final Bundle params = SaveGcmDataUseCase.createGcmArguments(request.getMessage(), request.isSuccess());

        gcmRegistration.executeWithParams(new LoggingSubscriber<StatusData>() {
            @Override
            public void onNext(final StatusData response) {
                super.onNext(response);
                // The sync's callbacks only log. No event from the sync is posted, and a failed
                // sync does not turn the save's StatusData into an error.
                pneSync.execute(new LoggingSubscriber<DataPneSyncUserResponseEvent>() {
                    @Override
                    public void onNext(final DataPneSyncUserResponseEvent pneResponse) {
                        super.onNext(pneResponse);
                        // A sync that reports isSuccess false logs its error message at warn
                        // level. A sync that throws reaches onError below and logs the exception
                        // message at the same level.
                        if(pneResponse.isSuccess())
                            getLogger().info("PNE Sync performed");
                        else
                            getLogger().warn("PNE Sync NOT performed cause : {}", pneResponse.getErrorMessage());
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        getLogger().warn("PNE Sync NOT performed cause exception : {}", e.getMessage());
                    }
                });
                // This runs right after pneSync.execute returns, so the StatusData is bound and
                // posted without waiting for the sync's result. Whether the sync has finished by
                // then depends on how that use case schedules its work.
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final StatusData response = handleError(e, StatusData.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * Seven request values go into the bundle in this argument order: priority, home, work,
     * billing, rank, score and the visible flag. A change to the factory's parameter list has to
     * keep this call in step. Both paths post a GeofencingSaveResponse.
     */
    @Subscribe
    public void onConsumeDataSaveGeofencingSelectedPositionRequestEvent(final AddressData request) {
        log.info("received DataSaveGeofencingSelectedPositionRequestEvent");

        final Bundle params = SaveGeofencingTutorialData.createGeofencingTutorialBundle(request.getPriority(),
                request.getHome(), request.getWork(), request.getBilling(), request.getRank(), request.getScore(), request.isVisible());

        geofencingSave.executeWithParams(new LoggingSubscriber<GeofencingSaveResponse>() {
            @Override
            public void onNext(final GeofencingSaveResponse response) {
                super.onNext(response);
                getLogger().info("received DataSaveGeofencingSelectedPositionResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final GeofencingSaveResponse response = handleError(e, GeofencingSaveResponse.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * The bundle holds the request's notification. A success posts a NotificationSaveResponse,
     * while a failure posts a DataSaveNotificationErrorEvent, so listeners see two different types
     * for the two outcomes.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedNotificationRequestEvent(final DataSaveSelectedNotificationRequestEvent request) {
        log.info("received DataSaveSelectedNotificationRequestEvent");


        final Bundle params = SaveNotificationId.createNotificationIdBundle(request.getNotification());

        notificationSave.executeWithParams(new LoggingSubscriber<NotificationSaveResponse>() {
            @Override
            public void onNext(final NotificationSaveResponse response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final DataSaveNotificationErrorEvent response = handleError(e, DataSaveNotificationErrorEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * Only the request's policy is sent to the use case. The request's code is not part of the
     * bundle; it is copied into the response afterwards on the success path.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedSegnalazioneDataObjectRequestEvent(final DataEventCode request) {
        log.info("received DataSaveSelectedSegnalazioneDataObjectRequestEvent");

        final Bundle params = SaveReportIdentifier.createReportBundle(request.getPolicy());

        reportSave.executeWithParams(new LoggingSubscriber<DataEventCount>() {
            @Override
            public void onNext(final DataEventCount response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                // This runs after bind and overwrites whatever count the use case set. For
                // example, a request whose code is 7 leads to a posted DataEventCount with count
                // 7. The error path skips this copy, so a failed save carries only what
                // handleError put in.
                response.setCount(request.getCode());
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final DataEventCount response = handleError(e, DataEventCount.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * The bundle comes from SaveLocalPushSettings.createLocalPushBundle with the request's code.
     * Both paths post a VehicleSaveResponse.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedVehicleItemRequestEvent(final NetworkPayloadEvent2 request) {
        log.info("received DataSaveSelectedVehicleItemRequestEvent");

        final Bundle params = SaveLocalPushSettings.createLocalPushBundle(request.getCode());

        vehicleSave.executeWithParams(new LoggingSubscriber<VehicleSaveResponse>() {
            @Override
            public void onNext(final VehicleSaveResponse response) {
                super.onNext(response);
                getLogger().info("received DataSaveSelectedVehicleItemResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final VehicleSaveResponse response = handleError(e, VehicleSaveResponse.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * The request's fleet contacts are packed into the bundle by
     * SaveFleetListUseCase.createBundleWithFleetList. Both paths post an EmptyDataEvent3.
     */
    @Subscribe
    public void onConsumeDataSetSelectedFleetContactsRequestEvent(final SetSelectedFleetContactsRequestEvent request) {
        log.info("received DataSetSelectedFleetContactsRequestEvent");

        final Bundle params = SaveFleetListUseCase.createBundleWithFleetList(request.getFleetContacts());

        fleetContactsSet.executeWithParams(new LoggingSubscriber<EmptyDataEvent3>() {
            @Override
            public void onNext(final EmptyDataEvent3 response) {
                super.onNext(response);
                getLogger().info("received DataSetSelectedFleetContactsResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final EmptyDataEvent3 response = handleError(e, EmptyDataEvent3.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * useCasesTutorialBlocked, an AppDataFlagUseCase, runs without parameters, so the request only
     * supplies the binding. A failure posts handleError's RefreshEvent without binding it.
     */
    @Subscribe
    public void onConsumeDataSetUseCasesTutorialBlockedRequestEvent(final UseCasesTutorialRequest request) {
        log.info("received DataSetUseCasesTutorialBlockedRequestEvent");

        useCasesTutorialBlocked.execute(new LoggingSubscriber<RefreshEvent>() {
            @Override
            public void onNext(final RefreshEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, RefreshEvent.class));
            }
        });
    }

    /**
     * The request's fields are not read. The bundle is whatever SwitchTokenUseCase.emptyBundle
     * returns, and both paths post a TokenSwitchEvent.
     */
    @Subscribe
    public void onConsumeDataSwitchAccountProfileRequestEvent(final SwitchAccountRequest request) {
        log.info("received DataSwitchAccountProfileRequestEvent");

        final Bundle params = SwitchTokenUseCase.emptyBundle();
        switchAccount.executeWithParams(new LoggingSubscriber<TokenSwitchEvent>() {
            @Override
            public void onNext(final TokenSwitchEvent response) {
                super.onNext(response);
                getLogger().info("received DataSwitchAccountProfileResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final TokenSwitchEvent response = handleError(e, TokenSwitchEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * tutorialGet, a CheckDataPresenceUseCase, runs without parameters and answers with an
     * EnabledHeaderEvent. A failure is posted without binding.
     */
    @Subscribe
    public void onConsumeGetTutorialDataRequestEvent(final TutorialGetRequest request) {
        log.info("received DataTutorialGetRequestEvent");

        tutorialGet.execute(new LoggingSubscriber<EnabledHeaderEvent>() {
            @Override
            public void onNext(final EnabledHeaderEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, EnabledHeaderEvent.class));
            }
        });
    }

    /**
     * The request's url, file name and title go into the bundle in that order. Both paths post a
     * NamedCodeEvent.
     */
    @Subscribe
    public void onConsumeNetworkDownloadPdfRequestEvent(final PdfDownloadRequest request) {
        log.info("received NetworkDownloadPdfRequestEvent");

        final Bundle params = PdfDownloadUseCase.createArguments(request.getUrl(), request.getFileName(), request.getTitle());

        pdfDownload.executeWithParams(new LoggingSubscriber<NamedCodeEvent>() {
            @Override
            public void onNext(final NamedCodeEvent response) {
                super.onNext(response);
                getLogger().info("received NetworkDownloadPdfResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final NamedCodeEvent response = handleError(e, NamedCodeEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * privacyPdfDownload runs without parameters. A success posts a bound TextNetworkEvent, and a
     * failure posts handleError's TextNetworkEvent unbound.
     */
    @Subscribe
    public void onConsumeNetworkDownloadPrivacyPDFRequestEvent(final NetworkDownloadPrivacyPdfRequestEvent request) {
        log.info("received NetworkDownloadPrivacyPDFRequestEvent");

        privacyPdfDownload.execute(new LoggingSubscriber<TextNetworkEvent>() {
            @Override
            public void onNext(final TextNetworkEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, TextNetworkEvent.class));
            }
        });
    }

    /**
     * This method shares its name with the privacy-PDF handler but takes a
     * PolicyDocumentRequestEvent, so it is a separate overload. It runs currentPolicyAgentRetrieve
     * and posts a SummaryEvent, and its error response is unbound.
     */
    @Subscribe
    public void onConsumeNetworkDownloadPrivacyPDFRequestEvent(final PolicyDocumentRequestEvent request) {
        log.info("received DataRetrieveCurrentPolicyAgentItemRequestEvent");

        currentPolicyAgentRetrieve.execute(new LoggingSubscriber<SummaryEvent>() {
            @Override
            public void onNext(final SummaryEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, SummaryEvent.class));
            }
        });
    }

    /**
     * termsPdfDownload runs without parameters. A success posts a bound TextEvent3, and a failure
     * posts an unbound TextEvent3.
     */
    @Subscribe
    public void onConsumeNetworkDownloadTermsConditionsPDFRequestEvent(final TermsPdfRequest request) {
        log.info("received NetworkDownloadTermsConditionsPDFRequestEvent");

        termsPdfDownload.execute(new LoggingSubscriber<TextEvent3>() {
            @Override
            public void onNext(final TextEvent3 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, TextEvent3.class));
            }
        });
    }

    /**
     * onNext does not call super.onNext here, so the LoggingSubscriber's own success handling is
     * not run for this response. The error path still calls super.onError before posting.
     */
    @Subscribe
    public void onConsumeNetworkKeepAliveRequestEvent(final EmptyRequestEvent request) {
        log.info("received NetworkKeepAliveRequestEvent");

        keepAlive.execute(new LoggingSubscriber<KeepAliveResponse>() {
            @Override
            public void onNext(final KeepAliveResponse response) {
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final KeepAliveResponse response = handleError(e, KeepAliveResponse.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The request's label goes into the bundle through NpcLoader.createArguments. Both paths post
     * an ItemsEvent2.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveClientTicketsRequestEvent(final LabelEvent request) {
        log.info("received NetworkRetrieveClientTicketsRequestEvent");

        final Bundle params = NpcLoader.createArguments(request.getLabel());

        clientTickets.executeWithParams(new LoggingSubscriber<ItemsEvent2>() {
            @Override
            public void onNext(final ItemsEvent2 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ItemsEvent2 response = handleError(e, ItemsEvent2.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * This is the only handler that never posts a handleError response. Any failure is answered
     * with a fresh ModelListEvent2 holding the tutorial steps, so listeners get entries in both
     * cases. dynamicTutorial is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveDynamicTutorialDataRequestEvent(final ClassRequestEvent request) {
        log.info("received NetworkRetrieveDynamicTutorialDataRequestEvent");

        dynamicTutorial.execute(new LoggingSubscriber<ModelListEvent2>() {
            @Override
            public void onNext(final ModelListEvent2 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                // on failure, answer with the tutorial steps built from the app context
                ModelListEvent2 response = BaseEvent2.newInstance(ModelListEvent2.class);
                response.setEntries(TutorialUseCase.loadTutorialSteps(AppContext.get()));
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * homeRetrieve, a ContractLoader, runs without parameters. Both paths bind and post a
     * ReferenceEvent.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveHomeRequestEvent(final HomeRetrieveRequest request) {
        log.info("received NetworkRetrieveHomeRequestEvent");
        homeRetrieve.execute(new LoggingSubscriber<ReferenceEvent>() {
            @Override
            public void onNext(final ReferenceEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ReferenceEvent response = handleError(e, ReferenceEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The request's zip code, street and city go into the bundle in that order through
     * AssignmentLoader.createArguments. Both paths post a UiEventGroup.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveTowTruckInfoRequestEvent(final NetworkEventAddress request) {
        log.info("received NetworkRetrieveTowTruckInfoRequestEvent");


        final Bundle params = AssignmentLoader.createArguments(request.getZipCode(), request.getStreet(), request.getCity());

        towTruck.executeWithParams(new LoggingSubscriber<UiEventGroup>() {
            @Override
            public void onNext(final UiEventGroup response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final UiEventGroup response = handleError(e, UiEventGroup.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * systemCheck, a PrivacyInfoUseCase, answers with an AccountFlagsEvent. As in the keep-alive
     * handler, onNext skips super.onNext. systemCheck is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeNetworkSystemCheckRequestEvent(final SystemCheckRequest request) {
        log.info("received NetworkSystemCheckRequestEvent");
        systemCheck.execute(new LoggingSubscriber<AccountFlagsEvent>() {
            @Override
            public void onNext(final AccountFlagsEvent response) {
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final AccountFlagsEvent response = handleError(e, AccountFlagsEvent.class);
                // Only a SocketTimeoutException changes the response. Any other throwable is
                // posted exactly as handleError built it.
                if (e instanceof SocketTimeoutException) {
                    // a timeout gets a readable message and leaves the app enabled and unlocked
                    try {
                        final Context context = AppContext.get();
                        // Without a context, the three fields stay as handleError set them, and
                        // that response is posted.
                        if (context != null) {
                            // This is set first, so if the string lookup throws, enabled and
                            // locked are not changed either. The catch below then lets the
                            // unmodified handleError response go out.
                            response.setReference(context.getResources().getString(R.string.promotion_error_message));
                            response.setEnabled(true);
                            response.setLocked(false);
                        }
                    } catch (final Exception e1) {
                        // the response is posted as it is
                    }
                }
                // Binding and posting happen after the timeout branch, so the adjusted response,
                // when there is one, is what listeners receive.
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The request's tracking id goes into the bundle through NpcListLoader.createArguments. Both
     * paths post an ItemListEvent5.
     */
    @Subscribe
    public void onConsumeNetworkTrackingAlertsRequestEvent(final NetworkTrackingAlertsRequestEvent request) {
        log.info("received NetworkTrackingAlertsRequestEvent");

        final Bundle params = NpcListLoader.createArguments(request.getTrackingId());

        trackingAlerts.executeWithParams(new LoggingSubscriber<ItemListEvent5>() {
            @Override
            public void onNext(final ItemListEvent5 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ItemListEvent5 response = handleError(e, ItemListEvent5.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * The request's prospect id is packed by VideosRequestUseCase.createArguments for
     * prospectInfo. Both paths post a ListDataEvent.
     */
    @Subscribe
    public void onConsumeProspectInfoRequestEvent(final NetworkProspectInfoRequestEvent request) {
        log.info("received NetworkProspectInfoRequestEvent");

        final Bundle params = VideosRequestUseCase.createArguments(request.getProspectId());

        prospectInfo.executeWithParams(new LoggingSubscriber<ListDataEvent>() {
            @Override
            public void onNext(final ListDataEvent response) {
                super.onNext(response);
                getLogger().info("received NetworkProspectInfoResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final ListDataEvent response = handleError(e, ListDataEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * selectedPolicyRetrieve, a GetCurrentFlowUseCase, runs without parameters. A success posts a
     * bound SingleItemEvent, and a failure posts an unbound one.
     */
    @Subscribe
    public void onConsumeRetrieveSelectedPolicyRequestEvent(final DataRetrieveSelectedPolicyItemRequestEvent request) {
        log.info("received DataRetrieveSelectedPolicyItemRequestEvent");


        selectedPolicyRetrieve.execute(new LoggingSubscriber<SingleItemEvent>() {
            @Override
            public void onNext(final SingleItemEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, SingleItemEvent.class));
            }
        });
    }

    /**
     * A success posts a SingleParcelEvent, but a failure posts a SyncCompleteEvent, the same type
     * the sharing-users save handler posts. Listeners therefore have to tell the two apart.
     * sharingPolicyRetrieve is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeRetrieveSharingUserPolicyDataRequestEvent(final SharingPolicyRetrieveRequest request) {
        log.info("received DataRetrieveSharingUserPolicyDataRequestEvent");

        sharingPolicyRetrieve.execute(new LoggingSubscriber<SingleParcelEvent>() {
            @Override
            public void onNext(final SingleParcelEvent response) {
                super.onNext(response);
                getLogger().info("received DataRetrieveSharingUserPolicyResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final SyncCompleteEvent response = handleError(e, SyncCompleteEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        });
    }

    /**
     * The request's username and do-not-show-again value go into the bundle in that order. A
     * success posts a bound CountEvent3, and a failure posts an unbound CountEvent3.
     */
    @Subscribe
    public void onConsumeSaveLithiumDataRequestEvent(final LithiumDontShowAgainRequestEvent request) {
        log.info("received DataSaveDontShowAgainLithiumRequestEvent");

        final Bundle params = SaveLithiumShown.createLithiumBundle(request.getUsername(), request.getDontShowAgain());

        lithiumSave.executeWithParams(new LoggingSubscriber<CountEvent3>() {
            @Override
            public void onNext(final CountEvent3 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, CountEvent3.class));
            }
        }, params);
    }

    /**
     * This mirrors the handler above, with SaveMidShown's bundle of username and do-not-show-again
     * value. The answer is a CounterEvent, and errors are posted unbound.
     */
    @Subscribe
    public void onConsumeSaveMidDataRequestEvent(final MidDontShowAgainRequestEvent request) {
        log.info("received DataSaveDontShowAgainMidRequestEvent");

        final Bundle params = SaveMidShown.createMidBundle(request.getUsername(), request.getDontShowAgain());

        midSave.executeWithParams(new LoggingSubscriber<CounterEvent>() {
            @Override
            public void onNext(final CounterEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, CounterEvent.class));
            }
        }, params);
    }

    /**
     * The bundle carries the request's policy and its position, in that order. A success posts a
     * bound DataEventRef, and a failure posts an unbound DataEventRef.
     */
    @Subscribe
    public void onConsumeSaveSelectedPolicyRequestEvent(final DataSaveSelectedPolicyItemRequestEvent request) {
        log.info("received DataSaveSelectedPolicyItemRequestEvent");


        final Bundle params = SaveSelectedPolicyItem.buildArguments(request.getPolicy(), request.getPosition());

        policySave.executeWithParams(new LoggingSubscriber<DataEventRef>() {
            @Override
            public void onNext(final DataEventRef response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, DataEventRef.class));
            }
        }, params);
    }

    /**
     * The bundle carries the request's active flag and index. The answer is a ResultCountEvent,
     * and the error response is posted without binding.
     */
    @Subscribe
    public void onConsumeSaveTACDataRequestEvent(final IndexedFlagEvent request) {
        log.info("received DataSaveDontShowAgainTACRequestEvent");

        final Bundle params = SaveTacShown.createTacBundle(request.isActive(), request.getIndex());

        tacSave.executeWithParams(new LoggingSubscriber<ResultCountEvent>() {
            @Override
            public void onNext(final ResultCountEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, ResultCountEvent.class));
            }
        }, params);
    }

    /**
     * Only the request's tutorial-shown value goes into the bundle. The answer is a MessageEvent,
     * unbound on the error path.
     */
    @Subscribe
    public void onConsumeSaveTutorialDataRequestEvent(final TutorialFlagEvent request) {
        log.info("received DataTutorialSaveRequestEvent");

        final Bundle params = SaveTutorialShown.createTutorialShownBundle(request.getTutorialShown());

        tutorialSave.executeWithParams(new LoggingSubscriber<MessageEvent>() {
            @Override
            public void onNext(final MessageEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, MessageEvent.class));
            }
        }, params);
    }

    /**
     * The bundle carries the request's enabled flag and count, in that order. The answer is a
     * CounterEvent2, errors are unbound, and upliftSave is not in the startUseCases list.
     */
    @Subscribe
    public void onConsumeSaveUpliftDataRequestEvent(final CountFlagEvent request) {
        log.info("received DataSaveDontShowAgainUpliftRequestEvent");

        final Bundle params = UpliftSaveUseCase.createArguments(request.isEnabled(), request.getCount());

        upliftSave.executeWithParams(new LoggingSubscriber<CounterEvent2>() {
            @Override
            public void onNext(final CounterEvent2 response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, CounterEvent2.class));
            }
        }, params);
    }

    /**
     * Only the request's active flag goes into the bundle through
     * SaveGeofencingTutorialDoNotShow.createDoNotShowBundle. The answer is a PlainEvent, unbound
     * on failure.
     */
    @Subscribe
    public void onConsumeSetGeofencingTutorialBlockedRequestEvent(final ToggleEvent2 request) {
        log.info("received DataSetGeofencingTutorialBlockedRequestEvent");

        final Bundle params = SaveGeofencingTutorialDoNotShow.createDoNotShowBundle(request.isActive());

        geofencingTutorialBlocked.executeWithParams(new LoggingSubscriber<PlainEvent>() {
            @Override
            public void onNext(final PlainEvent response) {
                super.onNext(response);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                EventBus.post(handleError(e, PlainEvent.class));
            }
        }, params);
    }

    /**
     * The request's sharing users are packed by
     * SaveSharingUsersUseCase.createBundleWithSharingUsers. Both paths post a SyncCompleteEvent
     * bound to the request.
     */
    @Subscribe
    public void onConsumeSharingUserPolicyDataRequestEvent(final DataSharingUserPolicyDataRequestEvent request) {
        log.info("received DataSharingUserPolicyDataRequestEvent");

        final Bundle params = SaveSharingUsersUseCase.createBundleWithSharingUsers(request.getSharingUsers());

        sharingPolicySave.executeWithParams(new LoggingSubscriber<SyncCompleteEvent>() {
            @Override
            public void onNext(final SyncCompleteEvent response) {
                super.onNext(response);
                getLogger().info("received DataSharingUserPolicyResponseEvent: ");
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                final SyncCompleteEvent response = handleError(e, SyncCompleteEvent.class);
                BaseEvent2.bind(request, response);
                EventBus.post(response);
            }
        }, params);
    }

    /**
     * Despite its field name, this is a VideosRequestUseCase. It serves
     * NetworkProspectInfoRequestEvent.
     */
    @Inject
    VideosRequestUseCase prospectInfo;

    @Inject
    SaveGeofencingTutorialData geofencingSave;

    /**
     * Typed as AppDataLoader, and used only by the geofencing-clear handler.
     */
    @Inject
    AppDataLoader geofencingClear;

    /**
     * Used only by the StringHolderEvent handler, and absent from the startUseCases list.
     */
    @Inject
    GetBelsaVoUseCase alcoholLoad;

    @Inject
    BelsaVoUseCase alcoholSave;

    /**
     * A PriceCalculationUseCase that serves AlcoholScoreRequest and answers with a GeoEvent.
     */
    @Inject
    PriceCalculationUseCase alcoholScore;

    @Inject
    SaveLocalPushEnabled birthdaysSave;

    /**
     * A GetAppDataFlag that serves BirthdaysRetrieveChoiceRequest.
     */
    @Inject
    GetAppDataFlag birthdaysRetrieve;

    /**
     * A SaveLocalPushSettings that receives the code of a NetworkPayloadEvent2 request.
     */
    @Inject
    SaveLocalPushSettings vehicleSave;

    @Inject
    ClearQuoteDataUseCase vehicleRemove;

    @Inject
    NpcListLoader trackingAlerts;

    @Inject
    AssignmentLoader towTruck;

    @Inject
    NpcLoader clientTickets;

    @Inject
    EcommerceCodeUseCase ecommerceSave;

    /**
     * A GetTokenUseCase that serves the ecommerce-code retrieve request.
     */
    @Inject
    GetTokenUseCase ecommerceRetrieve;

    @Inject
    ClearTestDataUseCase ecommerceRemove;

    @Inject
    CheckStatusUseCase ecommerceVisible;

    @Inject
    SaveSharingUsersUseCase sharingPolicySave;

    /**
     * A GetSettingsUseCase that serves SharingPolicyRetrieveRequest. It is not in the
     * startUseCases list.
     */
    @Inject
    GetSettingsUseCase sharingPolicyRetrieve;

    @Inject
    SaveFleetListUseCase fleetContactsSet;

    @Inject
    ProfileUseCase fleetContactsRetrieve;

    /**
     * Typed as DataStatusLoader, and used only by the FleetDialogRequest handler.
     */
    @Inject
    DataStatusLoader fleetDialog;

    @Inject
    SaveBiometricAllowed biometricSave;

    @Inject
    LoadUserStatus biometricRetrieve;

    /**
     * Written with its full package name because GetStatusUseCase is not imported. It serves the
     * ClassEvent2 handler.
     */
    @Inject
    com.zennevia.myallianz.architecture.usecase.app.GetStatusUseCase appDataRetrieve;

    @Inject
    UpliftSaveUseCase upliftSave;

    @Inject
    SaveTacShown tacSave;

    @Inject
    AppVersionUseCase checkVersion;

    @Inject
    SaveMidShown midSave;

    @Inject
    CheckDataPresenceUseCase tutorialGet;

    @Inject
    SaveTutorialShown tutorialSave;

    @Inject
    DecommissioningShownUseCase decommissioningSave;

    @Inject
    AppDataFlagUseCase useCasesTutorialBlocked;

    @Inject
    EvolvingShownUseCase evolvingSave;

    @Inject
    SaveGeofencingTutorialDoNotShow geofencingTutorialBlocked;

    /**
     * A GetCurrentFlowUseCase that serves selected-policy retrieve requests.
     */
    @Inject
    GetCurrentFlowUseCase selectedPolicyRetrieve;

    @Inject
    SaveSelectedPolicyItem policySave;

    @Inject
    SaveGcmDataUseCase gcmRegistration;

    @Inject
    LicensesUseCase licensesList;

    @Inject
    PrivacyPdfUseCase privacyPdfDownload;

    @Inject
    PdfDownloadUseCase pdfDownload;

    @Inject
    TermsPdfUseCase termsPdfDownload;

    /**
     * A GetAgencyUseCase that serves PolicyDocumentRequestEvent through the overloaded privacy-PDF
     * method name.
     */
    @Inject
    GetAgencyUseCase currentPolicyAgentRetrieve;

    /**
     * An AgencyInfoUseCase that serves the policy-deductible request. It is not in the
     * startUseCases list.
     */
    @Inject
    AgencyInfoUseCase policyDeductibleRetrieve;

    /**
     * An AppDataCheckUseCase that serves EmptyRequestEvent keep-alive requests.
     */
    @Inject
    AppDataCheckUseCase keepAlive;

    /**
     * A PrivacyInfoUseCase that serves SystemCheckRequest and gets the timeout handling in that
     * handler.
     */
    @Inject
    PrivacyInfoUseCase systemCheck;
    /**
     * Used by the dynamic-tutorial handler. Its class also supplies the static loadTutorialSteps
     * fallback used when this use case fails.
     */
    @Inject
    TutorialUseCase dynamicTutorial;

    /**
     * This empty override does nothing on stop and does not call the base implementation, so no
     * use case is stopped here.
     */
    @Override
    protected void onStop() {
    }

    /**
     * The base class's own start logic runs first, then each use case named below is started in
     * the listed order. Injected use cases left out of this list, such as switchAccount,
     * systemCheck and dynamicTutorial, are not started by this method.
     */
    @Override
    public void startUseCases() {
        super.startUseCases();
        appDataRetrieve.start();
        tutorialGet.start();
        tutorialSave.start();
        selectedPolicyRetrieve.start();
        policySave.start();
        gcmRegistration.start();
        useCasesTutorialBlocked.start();
        licensesList.start();
        privacyPdfDownload.start();
        currentPolicyAgentRetrieve.start();
        keepAlive.start();
        notificationSave.start();
        notificationRetrieve.start();
        reportsList.start();
        reportSave.start();
        reportRetrieve.start();
        userAgencyRetrieve.start();
        termsPdfDownload.start();
        prospectInfo.start();
        geofencingTutorialBlocked.start();
        geofencingSave.start();
        geofencingClear.start();
        alcoholSave.start();
        alcoholScore.start();
        birthdaysSave.start();
        birthdaysRetrieve.start();
        trackingAlerts.start();
        vehicleSave.start();
        towTruck.start();
        vehicleRemove.start();
        clientTickets.start();
        ecommerceSave.start();
        ecommerceRetrieve.start();
        ecommerceRemove.start();
        ecommerceVisible.start();
        sharingPolicySave.start();
        fleetContactsSet.start();
        fleetContactsRetrieve.start();
        fleetDialog.start();
        homeRetrieve.start();
        lithiumSave.start();
        tacSave.start();
        midSave.start();
        pdfDownload.start();
        biometricSave.start();
        biometricRetrieve.start();
        decommissioningSave.start();
    }

    /**
     * Declared after startUseCases, but field position does not affect injection, so it is filled
     * by the constructor like the others. It answers HomeRetrieveRequest.
     */
    @Inject
    ContractLoader homeRetrieve;

    /**
     * Injected like the other fields and started in startUseCases. It serves
     * LithiumDontShowAgainRequestEvent.
     */
    @Inject
    SaveLithiumShown lithiumSave;
}
