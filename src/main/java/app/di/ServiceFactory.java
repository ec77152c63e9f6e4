/*
 * Creates the service-layer use cases behind the ServiceFactory-backed providers. Each method
 * calls a constructor that takes the repository obtained from Analytics2.getInstance() at that
 * moment. The class has no fields and caches nothing, so every call yields a distinct object and
 * the methods can run in any order. Because the lookup repeats on each call, an object gets
 * whatever repository Analytics2 reports when it is built. All methods are package-private, so
 * only code in this package can reach them.
 */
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
import analytics.Analytics2;

public class ServiceFactory {
  /**
   * Backs CallAssistanceServiceUseCaseProvider. The method below backs
   * CallAssistanceServiceUseCase2Provider, and both do the same repository lookup.
   */
  CallAssistanceServiceUseCase newCallAssistanceServiceUseCase() {
    return new CallAssistanceServiceUseCase(Analytics2.getInstance().getRepository());
  }

  CallAssistanceServiceUseCase2 newCallAssistanceServiceUseCase2() {
    return new CallAssistanceServiceUseCase2(Analytics2.getInstance().getRepository());
  }

  SendEmailActionUseCase newSendEmailActionUseCase() {
    return new SendEmailActionUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * UpdateWorkflow and UpdateWorkflowUseCase, built in the last method, are separate types from
   * the same repository. UpdateWorkflowProvider wraps this one.
   */
  UpdateWorkflow newUpdateWorkflow() {
    return new UpdateWorkflow(Analytics2.getInstance().getRepository());
  }

  PlaceDetailUseCase newPlaceDetailUseCase() {
    return new PlaceDetailUseCase(Analytics2.getInstance().getRepository());
  }

  DownloadFileUseCase newDownloadFileUseCase() {
    return new DownloadFileUseCase(Analytics2.getInstance().getRepository());
  }

  LoadWorkflowUseCase newLoadWorkflowUseCase() {
    return new LoadWorkflowUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * GetStatusUseCase comes from the geofencing package but is built here. GetStatusUseCaseProvider
   * obtains it through this method.
   */
  GetStatusUseCase newGetStatusUseCase() {
    return new GetStatusUseCase(Analytics2.getInstance().getRepository());
  }

  DeleteDraftUseCase newDeleteDraftUseCase() {
    return new DeleteDraftUseCase(Analytics2.getInstance().getRepository());
  }

  GetEmailContactsUseCase newGetEmailContactsUseCase() {
    return new GetEmailContactsUseCase(Analytics2.getInstance().getRepository());
  }

  GeocodeAddressUseCase newGeocodeAddressUseCase() {
    return new GeocodeAddressUseCase(Analytics2.getInstance().getRepository());
  }

  RetrievePoliciesForGroupUseCase newRetrievePoliciesForGroupUseCase() {
    return new RetrievePoliciesForGroupUseCase(Analytics2.getInstance().getRepository());
  }

  RetrievePolicyUseCasesUseCase newRetrievePolicyUseCasesUseCase() {
    return new RetrievePolicyUseCasesUseCase(Analytics2.getInstance().getRepository());
  }

  RetrievePolicyUseCase newRetrievePolicyUseCase() {
    return new RetrievePolicyUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * RetrieveRcaDetailsUseCase comes from a separate rca package but is built with the same single
   * repository argument.
   */
  RetrieveRcaDetailsUseCase newRetrieveRcaDetailsUseCase() {
    return new RetrieveRcaDetailsUseCase(Analytics2.getInstance().getRepository());
  }

  LoadWorkflowDataUseCase newLoadWorkflowDataUseCase() {
    return new LoadWorkflowDataUseCase(Analytics2.getInstance().getRepository());
  }

  FnolFlowUseCase newFnolFlowUseCase() {
    return new FnolFlowUseCase(Analytics2.getInstance().getRepository());
  }

  DraftRestoreUseCase newDraftRestoreUseCase() {
    return new DraftRestoreUseCase(Analytics2.getInstance().getRepository());
  }

  ActiveUseCasesUseCase newActiveUseCasesUseCase() {
    return new ActiveUseCasesUseCase(Analytics2.getInstance().getRepository());
  }

  LoadUseCaseDraft newLoadUseCaseDraft() {
    return new LoadUseCaseDraft(Analytics2.getInstance().getRepository());
  }

  SaveSospensioneRca newSaveSospensioneRca() {
    return new SaveSospensioneRca(Analytics2.getInstance().getRepository());
  }

  SaveContactsEmailUseCase newSaveContactsEmailUseCase() {
    return new SaveContactsEmailUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * SetActiveNotificationUseCase also comes from the geofencing package and is built the same way
   * as the others.
   */
  SetActiveNotificationUseCase newSetActiveNotificationUseCase() {
    return new SetActiveNotificationUseCase(Analytics2.getInstance().getRepository());
  }

  /**
   * Builds UpdateWorkflowUseCase, which is a different type from the UpdateWorkflow created by
   * newUpdateWorkflow().
   */
  UpdateWorkflowUseCase newUpdateWorkflowUseCase() {
    return new UpdateWorkflowUseCase(Analytics2.getInstance().getRepository());
  }
}
