package app.di;

import app.usecase3.CallAssistanceServiceUseCase;
import app.usecase3.CallAssistanceServiceUseCase2;
import app.usecase3.SendEmailActionUseCase;
import app.usecase3.UpdateWorkflow;
import app.usecase3.PlaceDetailUseCase;
import app.usecase3.DownloadFileUseCase;
import app.usecase3.LoadWorkflowUseCase;
import app.geofencing.GetStatusUseCase;
import app.usecase3.DeleteDraftUseCase;
import app.usecase3.GetEmailContactsUseCase;
import app.usecase3.GeocodeAddressUseCase;
import app.usecase3.RetrievePoliciesForGroupUseCase;
import app.usecase3.RetrievePolicyUseCasesUseCase;
import app.usecase3.RetrievePolicyUseCase;
import app.rca.usecase.RetrieveRcaDetailsUseCase;
import app.usecase3.LoadWorkflowDataUseCase;
import app.usecase3.FnolFlowUseCase;
import app.usecase3.DraftRestoreUseCase;
import app.usecase3.ActiveUseCasesUseCase;
import app.usecase3.LoadUseCaseDraft;
import app.usecase3.SaveSospensioneRca;
import app.usecase3.SaveContactsEmailUseCase;
import app.geofencing.SetActiveNotificationUseCase;
import app.usecase3.UpdateWorkflowUseCase;
import locator.ServiceLocator;

/**
 * Every method wraps the data source current at the time of the call in a fresh object. Nothing
 * here is cached or shared between calls.
 */
public class ServiceFactory {
  CallAssistanceServiceUseCase newCallAssistanceServiceUseCase() {
    // The data source is fetched per call rather than held in a field, so constructing this
    // factory never touches ServiceLocator. Only the methods do.
    return new CallAssistanceServiceUseCase(ServiceLocator.getInstance().getDataSource());
  }

  /**
   * CallAssistanceServiceUseCase2 is a distinct type from CallAssistanceServiceUseCase, with its
   * own provider. Both get the same data source lookup.
   */
  CallAssistanceServiceUseCase2 newCallAssistanceServiceUseCase2() {
    return new CallAssistanceServiceUseCase2(ServiceLocator.getInstance().getDataSource());
  }

  SendEmailActionUseCase newSendEmailActionUseCase() {
    return new SendEmailActionUseCase(ServiceLocator.getInstance().getDataSource());
  }

  /**
   * UpdateWorkflow and UpdateWorkflowUseCase are separate types, each with its own factory method.
   */
  UpdateWorkflow newUpdateWorkflow() {
    return new UpdateWorkflow(ServiceLocator.getInstance().getDataSource());
  }

  PlaceDetailUseCase newPlaceDetailUseCase() {
    return new PlaceDetailUseCase(ServiceLocator.getInstance().getDataSource());
  }

  DownloadFileUseCase newDownloadFileUseCase() {
    return new DownloadFileUseCase(ServiceLocator.getInstance().getDataSource());
  }

  LoadWorkflowUseCase newLoadWorkflowUseCase() {
    return new LoadWorkflowUseCase(ServiceLocator.getInstance().getDataSource());
  }

  /**
   * GetStatusUseCase and SetActiveNotificationUseCase come from app.geofencing but are built here
   * the same way as the usecase3 types. Their callers see identical data source timing.
   */
  GetStatusUseCase newGetStatusUseCase() {
    return new GetStatusUseCase(ServiceLocator.getInstance().getDataSource());
  }

  DeleteDraftUseCase newDeleteDraftUseCase() {
    return new DeleteDraftUseCase(ServiceLocator.getInstance().getDataSource());
  }

  GetEmailContactsUseCase newGetEmailContactsUseCase() {
    return new GetEmailContactsUseCase(ServiceLocator.getInstance().getDataSource());
  }

  GeocodeAddressUseCase newGeocodeAddressUseCase() {
    return new GeocodeAddressUseCase(ServiceLocator.getInstance().getDataSource());
  }

  RetrievePoliciesForGroupUseCase newRetrievePoliciesForGroupUseCase() {
    return new RetrievePoliciesForGroupUseCase(ServiceLocator.getInstance().getDataSource());
  }

  RetrievePolicyUseCasesUseCase newRetrievePolicyUseCasesUseCase() {
    return new RetrievePolicyUseCasesUseCase(ServiceLocator.getInstance().getDataSource());
  }

  RetrievePolicyUseCase newRetrievePolicyUseCase() {
    return new RetrievePolicyUseCase(ServiceLocator.getInstance().getDataSource());
  }

  RetrieveRcaDetailsUseCase newRetrieveRcaDetailsUseCase() {
    return new RetrieveRcaDetailsUseCase(ServiceLocator.getInstance().getDataSource());
  }

  LoadWorkflowDataUseCase newLoadWorkflowDataUseCase() {
    return new LoadWorkflowDataUseCase(ServiceLocator.getInstance().getDataSource());
  }

  FnolFlowUseCase newFnolFlowUseCase() {
    return new FnolFlowUseCase(ServiceLocator.getInstance().getDataSource());
  }

  DraftRestoreUseCase newDraftRestoreUseCase() {
    return new DraftRestoreUseCase(ServiceLocator.getInstance().getDataSource());
  }

  ActiveUseCasesUseCase newActiveUseCasesUseCase() {
    return new ActiveUseCasesUseCase(ServiceLocator.getInstance().getDataSource());
  }

  LoadUseCaseDraft newLoadUseCaseDraft() {
    return new LoadUseCaseDraft(ServiceLocator.getInstance().getDataSource());
  }

  SaveSospensioneRca newSaveSospensioneRca() {
    return new SaveSospensioneRca(ServiceLocator.getInstance().getDataSource());
  }

  SaveContactsEmailUseCase newSaveContactsEmailUseCase() {
    return new SaveContactsEmailUseCase(ServiceLocator.getInstance().getDataSource());
  }

  SetActiveNotificationUseCase newSetActiveNotificationUseCase() {
    return new SetActiveNotificationUseCase(ServiceLocator.getInstance().getDataSource());
  }

  UpdateWorkflowUseCase newUpdateWorkflowUseCase() {
    return new UpdateWorkflowUseCase(ServiceLocator.getInstance().getDataSource());
  }
}
