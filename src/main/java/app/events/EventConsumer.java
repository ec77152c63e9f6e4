/*
 * Connects the event bus to the use-case layer. Each @Subscribe handler takes one request event,
 * builds arguments from its getters in most cases, runs one injected use case, and posts a reply
 * of one response type on EventBus for both success and failure. Before posting, every reply goes
 * through BaseEvent2.bind with the originating request. The use cases are injected when the object
 * is built. Three of them are started in startUseCases, and all of them are disposed in release.
 */
package app.events;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import eventbus.EventBus;
import app.di.component.MainComponentFactory;
import app.event.AddressListEvent;
import event.AlcoholTestRequestEvent;
import app.event.CallAssistanceEvent;
import app.event.AttachmentDataEvent2;
import app.event.BaseEvent2;
import app.event.CodedNameEvent;
import app.event.ContactsRequest;
import app.event.DataEventAmount;
import app.event.DetailEvent2;
import app.event.DraftsListRequest;
import app.event.EntriesEvent;
import app.event.EntryListDataEvent;
import app.event.ExtendedRecordData;
import app.event.FlowBatchEvent;
import app.event.FlowEvent;
import app.event.FlowsStateEvent;
import com.zennevia.myallianz.ui.flow.view.act.FnolView;
import app.event.FnolSendResponseEvent;
import app.event.ItemData;
import app.event.ItemListEvent2;
import app.event.GeofenceStatusEvent;
import events.MaintenanceStatusRequestEvent;
import app.event.ActiveNotificationEvent;
import app.event.MultiDataEvent;
import app.event.NetworkErrorEvent;
import app.event.NetworkEventFlag;
import app.event.NetworkEventLocation;
import app.event.NetworkLocationEvent;
import app.event.NetworkMarkerEvent;
import app.event.NetworkPairEvent;
import app.event.NetworkTargetEvent;
import app.event.OptionsEvent;
import app.event.PayloadData;
import app.event.PhoneContactsRequest;
import app.event.RecordData;
import app.event.TextEvent2;
import app.event.TimestampEvent;
import app.event.TitledListData;
import app.event.UiAddressEvent;
import app.event.ValueDataEvent;
import app.event.FlowListEvent;
import app.event.LocationStepEvent;
import event.UseCaseDraftEvent;
import javax.inject.Inject;
import app.geofencing.GetStatusUseCase;
import app.geofencing.SetActiveNotificationUseCase;
import app.workflow.AssistanceLocationEvent;
import assistance.AssistanceEvent;
import app.email.EmailRequest;
import app.email.EmailResponse;
import app.event.PdfDownloadEvent;
import pdf.PdfDownloadRequest;
import app.rca.usecase.RetrieveRcaDetailsUseCase;
import app.rx.LoggingSubscriber;
import subscription.Subscribe;
import app.usecase3.ActiveUseCasesUseCase;
import app.usecase3.CallAssistanceServiceUseCase;
import app.usecase3.CallAssistanceServiceUseCase2;
import app.usecase3.DeleteDraftUseCase;
import app.usecase3.DownloadFileUseCase;
import app.usecase3.DraftRestoreUseCase;
import app.usecase3.FnolFlowUseCase;
import app.usecase3.GeocodeAddressUseCase;
import app.usecase3.GetEmailContactsUseCase;
import app.usecase3.LoadUseCaseDraft;
import app.usecase3.LoadWorkflowDataUseCase;
import app.usecase3.LoadWorkflowUseCase;
import app.usecase3.PlaceDetailUseCase;
import app.usecase3.RetrievePoliciesForGroupUseCase;
import app.usecase3.RetrievePolicyUseCase;
import app.usecase3.RetrievePolicyUseCasesUseCase;
import app.usecase3.SaveContactsEmailUseCase;
import app.usecase3.SaveSospensioneRca;
import app.usecase3.SendEmailActionUseCase;
import app.usecase3.UpdateWorkflow;
import app.usecase3.UpdateWorkflowUseCase;

public class EventConsumer extends BaseCoordinator {

    /**
     * Shared by all instances. Each handler logs a fixed label at debug level before calling its
     * use case, and that label is not the name of the parameter type.
     */
    private final static Logger log = LoggerFactory.getLogger(EventConsumer.class);

    /**
     * Overrides BaseCoordinator.init with an empty body, so calling it changes nothing on this
     * consumer; the wiring comes from the instance initializer below.
     */
    @Override
    protected void init() {

    }

    @Override
    public void startUseCases() {
        // super runs first, so BaseCoordinator's own start-up finishes before these three start.
        // The other use cases get no start call at all.
        super.startUseCases();
        // These three release their repositories in dispose, so they acquire them here.
        removeWorkflowDraftService.start();
        policiesService.start();
        downloadPdfService.start();
    }

    @Override
    public void release() {
        // super.release runs first. Then each of the 24 injected use cases is disposed, including
        // the three started in startUseCases. Every field is dereferenced, so a field that is null
        // at this point throws NullPointerException and skips the dispose calls after it.
        super.release();
        updateWorkflowService.dispose();
	    retrieveWorkflowService.dispose();
	    workflowDraftService.dispose();
	    workflowDraftsListService.dispose();
	    removeWorkflowDraftService.dispose();
	    rcaDetailsService.dispose();
	    policiesService.dispose();
	    policyUseCasesService.dispose();
	    policyLockedUseCasesService.dispose();
	    saveSelectedUseCaseService.dispose();
	    workflowActAssistanceService.dispose();
	    fnolSendService.dispose();
	    workflowActEmailService.dispose();
	    downloadPdfService.dispose();
	    geocoderLocationService.dispose();
	    dettagliSegnalazioneService.dispose();
	    phoneContactsEmailService.dispose();
	    saveWorkflowContactsEmailService.dispose();
	    workflowContactsEmailService.dispose();
	    assistanceSendMailService.dispose();
	    getMaintenanceService.dispose();
	    setMaintenanceService.dispose();
	    geolocatorService.dispose();
	    belsaVoService.dispose();
    }

    {
        // Instance initializer. It runs on every construction after the BaseCoordinator
        // constructor returns and before any constructor body here, and it fills the @Inject
        // fields from the component that MainComponentFactory.create() returns. Any code the
        // superclass constructor calls on this object therefore still sees those fields as null.
        // The declarations below have no initializers, so they do not overwrite the injected
        // values.
        MainComponentFactory.create().inject(this);
    }

    /**
     * The fields are package-private, which lets field injection and ConsumerFieldSetters assign
     * them from the same package.
     */
    @Inject UpdateWorkflowUseCase updateWorkflowService;

    @Inject
    LoadUseCaseDraft retrieveWorkflowService;

    @Inject
    DraftRestoreUseCase workflowDraftService;

    @Inject
    ActiveUseCasesUseCase workflowDraftsListService;

    @Inject
    DeleteDraftUseCase removeWorkflowDraftService;

    @Inject
    RetrieveRcaDetailsUseCase rcaDetailsService;

    @Inject
    RetrievePoliciesForGroupUseCase policiesService;

    @Inject
    RetrievePolicyUseCase policyUseCasesService;

    /**
     * Used by the RecordData handler; policyUseCasesService above serves the ExtendedRecordData
     * handler.
     */
    @Inject
    RetrievePolicyUseCasesUseCase policyLockedUseCasesService;

    @Inject
    SaveSospensioneRca saveSelectedUseCaseService;

    @Inject
    CallAssistanceServiceUseCase workflowActAssistanceService;

    @Inject
    SendEmailActionUseCase workflowActEmailService;

    @Inject
    CallAssistanceServiceUseCase2 assistanceSendMailService;

    @Inject
    UpdateWorkflow fnolSendService;

    @Inject
    DownloadFileUseCase downloadPdfService;

    @Inject
    GeocodeAddressUseCase geocoderLocationService;

    @Inject
    FnolFlowUseCase dettagliSegnalazioneService;

    @Inject
    GetEmailContactsUseCase phoneContactsEmailService;

    @Inject
    SaveContactsEmailUseCase saveWorkflowContactsEmailService;

    @Inject
    LoadWorkflowDataUseCase workflowContactsEmailService;

    /**
     * The maintenance pair is split by direction. This read side runs without arguments, and
     * setMaintenanceService below is passed the request's boolean flag.
     */
    @Inject
    GetStatusUseCase getMaintenanceService;

    @Inject
    SetActiveNotificationUseCase setMaintenanceService;

    @Inject
    PlaceDetailUseCase geolocatorService;

    @Inject
    LoadWorkflowUseCase belsaVoService;

	/**
	 * Runs FnolFlowUseCase with the request text. On failure, handleError builds a FlowEvent from
	 * the error, so listeners waiting for FlowEvent still receive a reply bound to this request.
	 */
	@Subscribe
	public void onConsumeDataGetDettagliSegnalazioneRequestEvent (TextEvent2 request) {
		log.debug("received DataGetDettagliSegnalazioneRequestEvent");
		// The subscriber and the argument bundle are both built before execute runs. If a request
		// getter throws here, nothing is executed and no reply is posted.
		dettagliSegnalazioneService.execute(new LoggingSubscriber<FlowEvent>() {
			@Override
			public void onNext (FlowEvent result) {
				// bind is called before post, so the reply is already linked to its request when
				// EventBus delivers it.
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				// super.onError runs first, so LoggingSubscriber handles the error before the
				// fallback reply is built and posted.
				super.onError (error);
				FlowEvent result = BaseCoordinator.handleError (error, FlowEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, FnolFlowUseCase.newBundle (request.getText ()));
	}

	/**
	 * Deletes the draft named by the request's value. This use case is one of the three started in
	 * startUseCases.
	 */
	@Subscribe
	public void onConsumeDataRemoveWorkflowDraftRequestEvent (ValueDataEvent request) {
		log.debug("received DataRemoveWorkflowDraftRequestEvent");
		removeWorkflowDraftService.execute(new LoggingSubscriber<AttachmentDataEvent2>() {
			@Override
			public void onNext (AttachmentDataEvent2 result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				// Typed as BaseEvent2 because only bind and post follow. Handlers that change the
				// error reply afterwards keep the concrete type.
				BaseEvent2 result = BaseCoordinator.handleError (error, AttachmentDataEvent2.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, DeleteDraftUseCase.newDraftArguments (request.getValue ()));

	}

	/**
	 * Takes no data from the request, because newEmptyArguments is used. The PhoneContactsRequest
	 * serves only as a trigger and as the bind target.
	 */
	@Subscribe
	public void onConsumeDataRetrievePhoneContactsEmailRequestEvent (PhoneContactsRequest request) {
		log.debug("received DataRetrievePhoneContactsEmailRequestEvent");
		phoneContactsEmailService.execute(new LoggingSubscriber<OptionsEvent>() {
			@Override
			public void onNext (OptionsEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				OptionsEvent result = BaseCoordinator.handleError (error, OptionsEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, GetEmailContactsUseCase.newEmptyArguments ());

	}

	/**
	 * Passes the request's name and then its code to buildPoliciesBundle. This use case is also
	 * started in startUseCases.
	 */
	@Subscribe
	public void onConsumeDataRetrievePoliciesForGroupRequestEvent (CodedNameEvent request) {
		log.debug("received DataRetrievePoliciesForGroupRequestEvent");
		policiesService.execute(new LoggingSubscriber<ItemListEvent2>() {
			@Override
			public void onNext (ItemListEvent2 result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, ItemListEvent2.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, RetrievePoliciesForGroupUseCase.buildPoliciesBundle (request.getName (), request.getCode ()));

	}

	/**
	 * Forwards fourteen RecordData getters by position to buildUseCasesBundle, from getTitle
	 * through getToken. Their order must match that method's parameter list.
	 */
	@Subscribe
	public void onConsumeDataRetrievePolicyLockedUseCasesRequestEvent (RecordData request) {
		log.debug("received DataRetrievePolicyLockedUseCasesRequestEvent");
		policyLockedUseCasesService.execute(new LoggingSubscriber<TitledListData>() {
			@Override
			public void onNext (TitledListData result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				TitledListData result = BaseCoordinator.handleError (error, TitledListData.class);
				BaseEvent2.bind (request, result);
				// Only the error path copies the request label into the title, so a failure reply
				// still names what was asked for. Success replies are posted exactly as the use
				// case produced them.
				result.setTitle (request.getLabel ());
				EventBus.post (result);
			}
		}, RetrievePolicyUseCasesUseCase.buildUseCasesBundle (request.getTitle (), request.getCode (),
				request.getTimestamp (), request.getLabel (), request.getStatus (), request.getSummary (),
				request.getLevel (), request.getIndex (), request.getDetail (), request.isActive (),
				request.getNote (), request.getTotal (), request.getRegion (), request.getToken ()));
	}

	/**
	 * Same pattern as the locked variant, but with sixteen ExtendedRecordData getters. getAmount
	 * comes between getNote and getTotal, and getTag comes last.
	 */
	@Subscribe
	public void onConsumeDataRetrievePolicyUseCasesRequestEvent (ExtendedRecordData request) {
        log.debug("received DataRetrievePolicyUseCasesRequestEvent");
        policyUseCasesService.execute(new LoggingSubscriber<EntryListDataEvent>() {
            @Override
            public void onNext (EntryListDataEvent result) {
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                EntryListDataEvent result = BaseCoordinator.handleError (error, EntryListDataEvent.class);
                BaseEvent2.bind (request, result);
                // On failure, the request label becomes the reply's name, in the same way the
                // locked-use-cases handler copies it into the title.
                result.setName (request.getLabel ());
                EventBus.post (result);
            }
        }, RetrievePolicyUseCase.createBundle (request.getTitle (), request.getCode (),
                request.getTimestamp (), request.getLabel (), request.getStatus (), request.getSummary (),
                request.getLevel (), request.getIndex (), request.getDetail (), request.isActive (), request.getNote (),
                request.getAmount (), request.getTotal (), request.getRegion (), request.getToken (), request.getTag ()));
    }

	/**
	 * createBundle takes no arguments, so the ContactsRequest contributes nothing except the bind.
	 */
	@Subscribe
	public void onConsumeDataRetrieveWorkflowContactsEmailRequestEvent (ContactsRequest request) {
        log.debug("received DataRetrieveWorkflowContactsEmailRequestEvent");
        workflowContactsEmailService.execute(new LoggingSubscriber<FlowListEvent>() {
            @Override
            public void onNext (FlowListEvent result) {
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                FlowListEvent result = BaseCoordinator.handleError (error, FlowListEvent.class);
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }
        }, LoadWorkflowDataUseCase.createBundle ());

	}

	/**
	 * Restores the draft keyed by the request timestamp.
	 */
	@Subscribe
	public void onConsumeDataRetrieveWorkflowDraftRequestEvent (TimestampEvent request) {
        log.debug("received DataRetrieveWorkflowDraftRequestEvent");
        workflowDraftService.execute(new LoggingSubscriber<DetailEvent2>() {
            @Override
            public void onNext (DetailEvent2 result) {
                BaseEvent2.bind (request, result);
                // Only successful replies get the request code as their position. The error reply
                // from handleError is posted without it.
                result.setPosition (request.getCode ());
                EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                BaseEvent2 result = BaseCoordinator.handleError (error, DetailEvent2.class);
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }
        }, DraftRestoreUseCase.newBundle (request.getTimestamp ()));

    }

	/**
	 * Uses executeWithoutParams, so the draft list gets no request data.
	 */
	@Subscribe
	public void onConsumeDataRetrieveWorkflowDraftsListRequestEvent (DraftsListRequest request) {
		log.debug("received DataRetrieveWorkflowDraftsListRequestEvent");
        workflowDraftsListService.executeWithoutParams(new LoggingSubscriber<EntriesEvent>() {
			@Override
			public void onNext (EntriesEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, EntriesEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		});
	}

	/**
	 * Saves using the request's product and its availability flag.
	 */
	@Subscribe
	public void onConsumeDataSaveSelectedUseCaseRequestEvent (DataEventAmount request) {
		log.debug("received DataSaveSelectedUseCaseRequestEvent");
		saveSelectedUseCaseService.execute(new LoggingSubscriber<MultiDataEvent>() {
			@Override
			public void onNext (MultiDataEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, MultiDataEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, SaveSospensioneRca.buildArguments (request.getProduct (), request.isAvailable ()));

	}

	/**
	 * Passes the flow list, then the enabled, visible and cached flags, then the mode, in that
	 * order.
	 */
	@Subscribe
	public void onConsumeDataSaveWorkflowContactsEmailRequestEvent (FlowsStateEvent request) {
        log.debug("received DataSaveWorkflowContactsEmailRequestEvent");
        saveWorkflowContactsEmailService.execute(new LoggingSubscriber<FlowBatchEvent>() {
            @Override
            public void onNext (FlowBatchEvent result) {
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                FlowBatchEvent result = BaseCoordinator.handleError (error, FlowBatchEvent.class);
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }
        }, SaveContactsEmailUseCase.createArguments (request.getFlows (), request.isEnabled (),
                request.isVisible (), request.isCached (), request.getMode ()));
    }

	/**
	 * Wraps the request item in UpdateWorkflowUseCase arguments. This uses updateWorkflowService,
	 * not the UpdateWorkflow held by fnolSendService.
	 */
	@Subscribe
	public void onConsumeDataUpdateWorkflowRequestEvent (ItemData request) {
		log.debug("received DataUpdateWorkflowRequestEvent");
		updateWorkflowService.execute(new LoggingSubscriber<PayloadData>() {
			@Override
			public void onNext (PayloadData result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, PayloadData.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, UpdateWorkflowUseCase.newArguments (request.getItem ()));
	}

	/**
	 * Requests place details from latitude, longitude, label and address.
	 */
	@Subscribe
	public void onConsumeNetworkActGeolocatorRequestEvent (NetworkLocationEvent request) {
		log.debug("received NetworkActGeolocatorRequestEvent");
		geolocatorService.execute(new LoggingSubscriber<UiAddressEvent>() {
			@Override
			public void onNext (UiAddressEvent result) {
				// This is one of four handlers whose onNext calls super.onNext before binding, so
				// LoggingSubscriber sees successful results here. The other handlers skip that
				// call.
				super.onNext (result);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, UiAddressEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, PlaceDetailUseCase.createArguments (request.getLatitude (), request.getLongitude (),
				request.getLabel (), request.getAddress ()));
	}

	/**
	 * Uses CallAssistanceServiceUseCase2 with name, coordinates, city and street. The
	 * AssistanceLocationEvent handler reads the same getters but calls a different use case and
	 * replies with a different type.
	 */
	@Subscribe
	public void onConsumeNetworkAssistenceSendMailRequestEvent (NetworkEventLocation request) {
		log.debug("received NetworkAssistenceSendMailRequestEvent");
		assistanceSendMailService.execute(new LoggingSubscriber<CallAssistanceEvent>() {
			@Override
			public void onNext (CallAssistanceEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				CallAssistanceEvent result = BaseCoordinator.handleError (error, CallAssistanceEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, CallAssistanceServiceUseCase2.createBundle (request.getName (), request.getLatitude (),
				request.getLongitude (), request.getCity (), request.getStreet ()));

    }

	/**
	 * Builds download arguments from document type, key, jump flag, policy and title.
	 * downloadPdfService is started in startUseCases, and this handler is its only caller.
	 */
	@Subscribe
	public void onConsumeNetworkDownloadPDFDocumentRequestEvent (PdfDownloadRequest request) {
        log.debug("received NetworkDownloadPDFDocumentRequestEvent");
		downloadPdfService.execute(new LoggingSubscriber<PdfDownloadEvent>() {
			@Override
			public void onNext(PdfDownloadEvent result) {
				BaseEvent2.bind(request, result);
				EventBus.post(result);
			}

			@Override
			public void onError(Throwable error) {
				super.onError(error);
				PdfDownloadEvent result = BaseCoordinator.handleError(error, PdfDownloadEvent.class);
				BaseEvent2.bind(request, result);
				EventBus.post(result);
			}
		}, DownloadFileUseCase.createArguments (request.getDocumentType (), request.getDocumentKey (),
				request.isJump (), request.getPolicy (), request.getTitle ()));
    }

	/**
	 * The FnolSavedState is never read. The use case runs without parameters, and the request
	 * matters only as the bind target for FnolSendResponseEvent.
	 */
	@Subscribe
	public void onConsumeNetworkFNOLSendRequestEvent (FnolView.FnolSavedState request) {
		log.debug("received NetworkFNOLSendRequestEvent");
		fnolSendService.executeWithoutParams(new LoggingSubscriber<FnolSendResponseEvent>() {
			@Override
			public void onNext (FnolSendResponseEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				FnolSendResponseEvent result = BaseCoordinator.handleError (error, FnolSendResponseEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		});

	}

	/**
	 * Runs without parameters. The AlcoholTestRequestEvent is used only to bind the
	 * NetworkMarkerEvent reply.
	 */
	@Subscribe
	public void onConsumeNetworkGetBelsaVoRequestEvent (AlcoholTestRequestEvent request) {
		log.debug("received NetworkGetBelsaVoRequestEvent");
		belsaVoService.executeWithoutParams(new LoggingSubscriber<NetworkMarkerEvent>() {
			@Override
			public void onNext (NetworkMarkerEvent result) {
				super.onNext (result);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, NetworkMarkerEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		});
	}

	/**
	 * Reads the status without parameters and replies with a GeofenceStatusEvent.
	 */
	@Subscribe
	public void onConsumeNetworkRetrieveGetMainteinanceRequestEvent (MaintenanceStatusRequestEvent request) {
		log.debug("received NetworkRetrieveGetMainteinanceRequestEvent");
		getMaintenanceService.executeWithoutParams(new LoggingSubscriber<GeofenceStatusEvent>() {
			@Override
			public void onNext (GeofenceStatusEvent result) {
				super.onNext (result);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, GeofenceStatusEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		});
	}

	/**
	 * The geocode inputs are the NetworkErrorEvent's error message and error code, passed in that
	 * order.
	 */
	@Subscribe
	public void onConsumeNetworkRetrieveLocationUsingGeocoderRequestEvent (NetworkErrorEvent request) {
		log.debug("received NetworkRetrieveLocationUsingGeocoderRequestEvent");
		geocoderLocationService.execute(new LoggingSubscriber<AddressListEvent>() {
			@Override
			public void onNext (AddressListEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				AddressListEvent result = BaseCoordinator.handleError (error, AddressListEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, GeocodeAddressUseCase.newGeocodeArguments (request.getErrorMessage (), request.getErrorCode ()));

	}

	/**
	 * The arguments are the pair event's primary value followed by its secondary value.
	 */
	@Subscribe
	public void onConsumeNetworkRetrieveRcaDetailsRequestEvent (NetworkPairEvent request) {
		log.debug("received NetworkRetrieveRcaDetailsRequestEvent");
		rcaDetailsService.execute(new LoggingSubscriber<NetworkTargetEvent>() {
			@Override
			public void onNext (NetworkTargetEvent result) {
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, NetworkTargetEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, RetrieveRcaDetailsUseCase.createArguments (request.getPrimary (), request.getSecondary ()));

	}

	/**
	 * Passes the request's single boolean flag to SetActiveNotificationUseCase.createArguments.
	 */
	@Subscribe
	public void onConsumeNetworkRetrieveSetMainteinanceRequestEvent (NetworkEventFlag request) {
		log.debug("received NetworkRetrieveSetMainteinanceRequestEvent");
		setMaintenanceService.execute(new LoggingSubscriber<ActiveNotificationEvent>() {
			@Override
			public void onNext (ActiveNotificationEvent result) {
				super.onNext (result);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}

			@Override
			public void onError (Throwable error) {
				super.onError (error);
				BaseEvent2 result = BaseCoordinator.handleError (error, ActiveNotificationEvent.class);
				BaseEvent2.bind (request, result);
				EventBus.post (result);
			}
		}, SetActiveNotificationUseCase.createArguments (request.isFlag ()));

	}

    /**
     * Loads a draft from the workflow type, identifier, channel, label and note, in that order.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveWorkflowRequestEvent (LocationStepEvent request) {
        log.debug("received NetworkRetrieveWorkflowRequestEvent");
        retrieveWorkflowService.execute(new LoggingSubscriber<UseCaseDraftEvent>() {
            @Override
            public void onNext (UseCaseDraftEvent result) {
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                BaseEvent2 result = BaseCoordinator.handleError (error, UseCaseDraftEvent.class);
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }
        }, LoadUseCaseDraft.buildArguments (request.getWorkflowType (), request.getIdentifier (), request.getChannel (),
                request.getLabel (), request.getNote ()));
    }

    /**
     * Calls the assistance service with service type, coordinates, address and description, then
     * replies with AssistanceEvent.
     */
    @Subscribe
    public void onConsumeNetworkWorkflowActAssistanceRequestEvent (AssistanceLocationEvent request) {
        // Reads the same getters as the send-mail handler above, but builds its arguments with
        // buildCallServiceBundle on the other assistance use case.
        log.debug("received NetworkWorkflowActAssistanceRequestEvent");
        workflowActAssistanceService.execute(new LoggingSubscriber<AssistanceEvent>() {
            @Override
            public void onNext (AssistanceEvent result) {
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                AssistanceEvent result = BaseCoordinator.handleError (error, AssistanceEvent.class);
                BaseEvent2.bind (request, result);
                EventBus.post (result);
            }
        }, CallAssistanceServiceUseCase.buildCallServiceBundle (request.getName (), request.getLatitude (),
                request.getLongitude (), request.getCity (), request.getStreet ()));
    }

	@Subscribe
	public void onConsumeNetworkWorkflowActEmailSendRequestEvent (EmailRequest request) {
		// Passes only the request content to SendEmailActionUseCase.createBundle.
		log.debug("received NetworkWorkflowActEmailSendRequestEvent");
        workflowActEmailService.execute(new LoggingSubscriber<EmailResponse>() {
            @Override
            public void onNext (EmailResponse result) {
                BaseEvent2.bind (request, result);
				EventBus.post (result);
            }

            @Override
            public void onError (Throwable error) {
                super.onError (error);
                EmailResponse result = BaseCoordinator.handleError (error, EmailResponse.class);
                BaseEvent2.bind (request, result);
				EventBus.post (result);
            }
        }, SendEmailActionUseCase.createBundle (request.getContent ()));
	}

}
