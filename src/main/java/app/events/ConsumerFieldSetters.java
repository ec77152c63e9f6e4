/*
 * Static helpers that write each of EventConsumer's twenty-four use-case fields directly, one
 * setter per field, outside the injection that EventConsumer performs when it is constructed. Each
 * setter only assigns its argument. It neither starts the new use case nor disposes the one it
 * replaces, so the lifecycle stays with EventConsumer's startUseCases and release. The assignments
 * compile because those fields are package-private and this class is in the same app.events
 * package.
 */
package app.events;

import app.geofencing.GetStatusUseCase;
import app.geofencing.SetActiveNotificationUseCase;
import app.rca.usecase.RetrieveRcaDetailsUseCase;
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

/**
 * Holds no state; every member is a single static assignment on the consumer passed in. If a
 * setter is called after EventConsumer.startUseCases, a replacement for policiesService,
 * removeWorkflowDraftService or downloadPdfService was not started by that call. If it is called
 * after release, the replacement is not disposed unless release runs again.
 */
public final class ConsumerFieldSetters {

    /**
     * A null consumer makes the assignment throw NullPointerException. A null use case is stored
     * as given, and EventConsumer.release later calls dispose on every field, including this one.
     */
    public static void setGeolocatorService (EventConsumer consumer, PlaceDetailUseCase geolocatorService) {
        consumer.geolocatorService = geolocatorService;
    }

    public static void setDownloadPdfService (EventConsumer consumer, DownloadFileUseCase downloadPdfService) {
        consumer.downloadPdfService = downloadPdfService;
    }

    public static void setBelsaVoService (EventConsumer consumer, LoadWorkflowUseCase belsaVoService) {
        consumer.belsaVoService = belsaVoService;
    }

    /**
     * Targets the field getMaintenanceService, which holds a GetStatusUseCase. The setter below
     * named setMaintenanceService targets a different field, also named setMaintenanceService,
     * which holds a SetActiveNotificationUseCase.
     */
    public static void setGetMaintenanceService (EventConsumer consumer, GetStatusUseCase getMaintenanceService) {
        consumer.getMaintenanceService = getMaintenanceService;
    }

    public static void setRemoveWorkflowDraftService (EventConsumer consumer, DeleteDraftUseCase removeWorkflowDraftService) {
        consumer.removeWorkflowDraftService = removeWorkflowDraftService;
    }

    public static void setGeocoderLocationService (EventConsumer consumer, GeocodeAddressUseCase geocoderLocationService) {
        consumer.geocoderLocationService = geocoderLocationService;
    }

    public static void setPhoneContactsEmailService (EventConsumer consumer, GetEmailContactsUseCase phoneContactsEmailService) {
        consumer.phoneContactsEmailService = phoneContactsEmailService;
    }

    public static void setPoliciesService (EventConsumer consumer, RetrievePoliciesForGroupUseCase policiesService) {
        consumer.policiesService = policiesService;
    }

    /**
     * Field names and types do not line up here: policyLockedUseCasesService takes a
     * RetrievePolicyUseCasesUseCase, while setPolicyUseCasesService below takes a
     * RetrievePolicyUseCase. Go by the parameter type when replacing either one.
     */
    public static void setPolicyLockedUseCasesService (EventConsumer consumer, RetrievePolicyUseCasesUseCase policyLockedUseCasesService) {
        consumer.policyLockedUseCasesService = policyLockedUseCasesService;
    }

    public static void setPolicyUseCasesService (EventConsumer consumer, RetrievePolicyUseCase policyUseCasesService) {
        consumer.policyUseCasesService = policyUseCasesService;
    }

    public static void setRcaDetailsService (EventConsumer consumer, RetrieveRcaDetailsUseCase rcaDetailsService) {
        consumer.rcaDetailsService = rcaDetailsService;
    }

    /**
     * workflowContactsEmailService holds the loading use case, LoadWorkflowDataUseCase; saving
     * contacts goes through saveWorkflowContactsEmailService instead.
     */
    public static void setWorkflowContactsEmailService (EventConsumer consumer, LoadWorkflowDataUseCase workflowContactsEmailService) {
        consumer.workflowContactsEmailService = workflowContactsEmailService;
    }

    public static void setDettagliSegnalazioneService (EventConsumer consumer, FnolFlowUseCase dettagliSegnalazioneService) {
        consumer.dettagliSegnalazioneService = dettagliSegnalazioneService;
    }

    public static void setWorkflowDraftService (EventConsumer consumer, DraftRestoreUseCase workflowDraftService) {
        consumer.workflowDraftService = workflowDraftService;
    }

    public static void setWorkflowDraftsListService (EventConsumer consumer, ActiveUseCasesUseCase workflowDraftsListService) {
        consumer.workflowDraftsListService = workflowDraftsListService;
    }

    public static void setRetrieveWorkflowService (EventConsumer consumer, LoadUseCaseDraft retrieveWorkflowService) {
        consumer.retrieveWorkflowService = retrieveWorkflowService;
    }

    /**
     * saveSelectedUseCaseService is typed SaveSospensioneRca; EventConsumer feeds it the product
     * and availability flag from a DataEventAmount.
     */
    public static void setSaveSelectedUseCaseService (EventConsumer consumer, SaveSospensioneRca saveSelectedUseCaseService) {
        consumer.saveSelectedUseCaseService = saveSelectedUseCaseService;
    }

    public static void setSaveWorkflowContactsEmailService (EventConsumer consumer, SaveContactsEmailUseCase saveWorkflowContactsEmailService) {
        consumer.saveWorkflowContactsEmailService = saveWorkflowContactsEmailService;
    }

    public static void setMaintenanceService (EventConsumer consumer, SetActiveNotificationUseCase setMaintenanceService) {
        consumer.setMaintenanceService = setMaintenanceService;
    }

    /**
     * updateWorkflowService holds an UpdateWorkflowUseCase, whereas fnolSendService, set at the
     * end, holds the separate type UpdateWorkflow.
     */
    public static void setUpdateWorkflowService (EventConsumer consumer, UpdateWorkflowUseCase updateWorkflowService) {
        consumer.updateWorkflowService = updateWorkflowService;
    }

    public static void setWorkflowActAssistanceService (EventConsumer consumer, CallAssistanceServiceUseCase workflowActAssistanceService) {
        consumer.workflowActAssistanceService = workflowActAssistanceService;
    }

    public static void setAssistanceSendMailService (EventConsumer consumer, CallAssistanceServiceUseCase2 assistanceSendMailService) {
        consumer.assistanceSendMailService = assistanceSendMailService;
    }

    public static void setWorkflowActEmailService (EventConsumer consumer, SendEmailActionUseCase workflowActEmailService) {
        consumer.workflowActEmailService = workflowActEmailService;
    }

    public static void setFnolSendService (EventConsumer consumer, UpdateWorkflow fnolSendService) {
        consumer.fnolSendService = fnolSendService;
    }
}
