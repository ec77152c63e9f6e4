/*
 * Builds the component that fills an EventConsumer with its workflow, draft, policy, contact,
 * geolocation and maintenance use cases. create() runs the private Builder, which supplies a
 * default ServiceFactory. The constructor wraps one factory per use case in DoubleCheck, all
 * backed by that single module. inject then reads each provider in turn and passes the result to a
 * ConsumerFieldSetters setter. Because each provider is memoized, every consumer injected by the
 * same component receives the same use-case objects, each built on first request; a second
 * create() call yields a separate module and a separate set of objects.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.ActiveUseCasesUseCaseFactory;
import app.di.CallAssistanceServiceUseCase2Provider;
import app.di.CallAssistanceServiceUseCaseProvider;
import app.di.DeleteDraftUseCaseProvider;
import app.di.DownloadFileUseCaseProvider;
import app.di.DraftRestoreUseCaseFactory;
import app.di.FnolFlowUseCaseFactory;
import app.di.GeocodeAddressUseCaseFactory;
import app.di.GetEmailContactsUseCaseFactory;
import app.di.GetStatusUseCaseProvider;
import app.di.ProvideDataTFactory;
import app.di.LoadWorkflowDataUseCaseFactory;
import app.di.LoadWorkflowUseCaseProvider;
import app.di.PlaceDetailUseCaseProvider;
import app.di.RetrievePoliciesForGroupUseCaseFactory;
import app.di.RetrievePolicyUseCaseFactory;
import app.di.RetrievePolicyUseCasesUseCaseFactory;
import app.di.RetrieveRcaDetailsUseCaseFactory;
import app.di.ProvideDataVFactory;
import app.di.ProvideDataUFactory;
import app.di.SendEmailActionUseCaseProvider;
import app.di.ProvideDataWFactory;
import app.di.UpdateWorkflowProvider;
import app.di.ProvideDataXFactory;
import app.di.ServiceFactory;
import app.events.ConsumerFieldSetters;
import app.events.EventConsumer;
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
 * Component that injects the workflow, policy and service use cases into an {@link EventConsumer}.
 */
public final class MainComponentFactory {

	public static EventConsumerComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private ServiceFactory module;

		private Builder() {}

		public EventConsumerComponent build() {
			// Only this branch ever assigns module, so each build gets a new ServiceFactory and no
			// two components share one.
			if (this.module == null) {
				this.module = new ServiceFactory();
			}
			return new MainComponentImpl(this.module);
		}
	}

	private static final class MainComponentImpl
			implements EventConsumerComponent {
		private final MainComponentImpl component = this;

		/**
		 * Each provider field below holds the DoubleCheck wrapper set in initialize. The fields
		 * are not final and stay null until initialize runs, which is why the constructor calls it
		 * before the object can be used for injection.
		 */
		private javax.inject.Provider<UpdateWorkflowUseCase> updateWorkflowUseCaseProvider;

		private javax.inject.Provider<LoadUseCaseDraft> loadUseCaseDraftProvider;

		private javax.inject.Provider<DraftRestoreUseCase> draftRestoreUseCaseProvider;

		private javax.inject.Provider<ActiveUseCasesUseCase> activeUseCasesUseCaseProvider;

		private javax.inject.Provider<DeleteDraftUseCase> deleteDraftUseCaseProvider;

		private javax.inject.Provider<RetrieveRcaDetailsUseCase> retrieveRcaDetailsUseCaseProvider;

		private javax.inject.Provider<RetrievePoliciesForGroupUseCase> retrievePoliciesForGroupUseCaseProvider;

		private javax.inject.Provider<RetrievePolicyUseCase> retrievePolicyUseCaseProvider;

		private javax.inject.Provider<RetrievePolicyUseCasesUseCase> retrievePolicyUseCasesUseCaseProvider;

		private javax.inject.Provider<SaveSospensioneRca> saveSospensioneRcaProvider;

		private javax.inject.Provider<CallAssistanceServiceUseCase> callAssistanceServiceUseCaseProvider;

		private javax.inject.Provider<SendEmailActionUseCase> sendEmailActionUseCaseProvider;

		private javax.inject.Provider<CallAssistanceServiceUseCase2> callAssistanceServiceUseCase2Provider;

		private javax.inject.Provider<UpdateWorkflow> updateWorkflowProvider;

		private javax.inject.Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

		private javax.inject.Provider<GeocodeAddressUseCase> geocodeAddressUseCaseProvider;

		private javax.inject.Provider<FnolFlowUseCase> fnolFlowUseCaseProvider;

		private javax.inject.Provider<GetEmailContactsUseCase> getEmailContactsUseCaseProvider;

		private javax.inject.Provider<SaveContactsEmailUseCase> saveContactsEmailUseCaseProvider;

		private javax.inject.Provider<LoadWorkflowDataUseCase> loadWorkflowDataUseCaseProvider;

		private javax.inject.Provider<GetStatusUseCase> getStatusUseCaseProvider;

		private javax.inject.Provider<SetActiveNotificationUseCase> setActiveNotificationUseCaseProvider;

		private javax.inject.Provider<PlaceDetailUseCase> placeDetailUseCaseProvider;

		private javax.inject.Provider<LoadWorkflowUseCase> loadWorkflowUseCaseProvider;

		private MainComponentImpl(ServiceFactory module) {

			initialize(module);
		}

		/**
		 * Factory class names do not always match the field they feed; for example,
		 * ProvideDataXFactory fills updateWorkflowUseCaseProvider and ProvideDataUFactory fills
		 * saveSospensioneRcaProvider. The generic type of each Provider field is what ties a
		 * factory to its use case at compile time, so go by the type when adding or moving one.
		 */
		private void initialize(final ServiceFactory module) {

			// The order of these assignments does not matter, since no provider reads another;
			// each factory is created from the module alone.
			this.updateWorkflowUseCaseProvider =
					DoubleCheck.provider(ProvideDataXFactory.create(module));

			this.loadUseCaseDraftProvider =
					DoubleCheck.provider(ProvideDataTFactory.create(module));

			this.draftRestoreUseCaseProvider =
					DoubleCheck.provider(DraftRestoreUseCaseFactory.create(module));

			this.activeUseCasesUseCaseProvider =
					DoubleCheck.provider(ActiveUseCasesUseCaseFactory.create(module));

			this.deleteDraftUseCaseProvider =
					DoubleCheck.provider(DeleteDraftUseCaseProvider.create(module));

			this.retrieveRcaDetailsUseCaseProvider =
					DoubleCheck.provider(RetrieveRcaDetailsUseCaseFactory.create(module));

			this.retrievePoliciesForGroupUseCaseProvider =
					DoubleCheck.provider(RetrievePoliciesForGroupUseCaseFactory.create(module));

			this.retrievePolicyUseCaseProvider =
					DoubleCheck.provider(RetrievePolicyUseCaseFactory.create(module));

			this.retrievePolicyUseCasesUseCaseProvider =
					DoubleCheck.provider(RetrievePolicyUseCasesUseCaseFactory.create(module));

			this.saveSospensioneRcaProvider =
					DoubleCheck.provider(ProvideDataUFactory.create(module));

			this.callAssistanceServiceUseCaseProvider =
					DoubleCheck.provider(CallAssistanceServiceUseCaseProvider.create(module));

			this.sendEmailActionUseCaseProvider =
					DoubleCheck.provider(SendEmailActionUseCaseProvider.create(module));

			this.callAssistanceServiceUseCase2Provider =
					DoubleCheck.provider(CallAssistanceServiceUseCase2Provider.create(module));

			this.updateWorkflowProvider =
					DoubleCheck.provider(UpdateWorkflowProvider.create(module));

			this.downloadFileUseCaseProvider =
					DoubleCheck.provider(DownloadFileUseCaseProvider.create(module));

			this.geocodeAddressUseCaseProvider =
					DoubleCheck.provider(GeocodeAddressUseCaseFactory.create(module));

			this.fnolFlowUseCaseProvider =
					DoubleCheck.provider(FnolFlowUseCaseFactory.create(module));

			this.getEmailContactsUseCaseProvider =
					DoubleCheck.provider(GetEmailContactsUseCaseFactory.create(module));

			this.saveContactsEmailUseCaseProvider =
					DoubleCheck.provider(ProvideDataVFactory.create(module));

			this.loadWorkflowDataUseCaseProvider =
					DoubleCheck.provider(LoadWorkflowDataUseCaseFactory.create(module));

			this.getStatusUseCaseProvider =
					DoubleCheck.provider(GetStatusUseCaseProvider.create(module));

			this.setActiveNotificationUseCaseProvider =
					DoubleCheck.provider(ProvideDataWFactory.create(module));

			this.placeDetailUseCaseProvider =
					DoubleCheck.provider(PlaceDetailUseCaseProvider.create(module));

			this.loadWorkflowUseCaseProvider =
					DoubleCheck.provider(LoadWorkflowUseCaseProvider.create(module));
		}

		/**
		 * Calls the setters in a fixed sequence, and each get() may construct its use case for the
		 * first time. If one construction throws, the consumer keeps the services already set
		 * above that point and the rest stay unset.
		 */
		@CanIgnoreReturnValue
		private EventConsumer injectEventConsumer(EventConsumer instance) {

			ConsumerFieldSetters.setUpdateWorkflowService(
					instance,
					updateWorkflowUseCaseProvider.get());

			// Setter names differ from the types they receive: here the retrieve-workflow service
			// is a LoadUseCaseDraft. Further down, several other setters also take types whose
			// names do not match, so check the provider's type rather than the setter's name.
			ConsumerFieldSetters.setRetrieveWorkflowService(
					instance,
					loadUseCaseDraftProvider.get());

			ConsumerFieldSetters.setWorkflowDraftService(
					instance,
					draftRestoreUseCaseProvider.get());

			ConsumerFieldSetters.setWorkflowDraftsListService(
					instance,
					activeUseCasesUseCaseProvider.get());

			ConsumerFieldSetters.setRemoveWorkflowDraftService(
					instance,
					deleteDraftUseCaseProvider.get());

			ConsumerFieldSetters.setRcaDetailsService(
					instance,
					retrieveRcaDetailsUseCaseProvider.get());

			ConsumerFieldSetters.setPoliciesService(
					instance,
					retrievePoliciesForGroupUseCaseProvider.get());

			// Two policy setters take similarly named types: setPolicyUseCasesService gets a
			// RetrievePolicyUseCase, while setPolicyLockedUseCasesService gets a
			// RetrievePolicyUseCasesUseCase.
			ConsumerFieldSetters.setPolicyUseCasesService(
					instance,
					retrievePolicyUseCaseProvider.get());

			ConsumerFieldSetters.setPolicyLockedUseCasesService(
					instance,
					retrievePolicyUseCasesUseCaseProvider.get());

			ConsumerFieldSetters.setSaveSelectedUseCaseService(
					instance,
					saveSospensioneRcaProvider.get());

			ConsumerFieldSetters.setWorkflowActAssistanceService(
					instance,
					callAssistanceServiceUseCaseProvider.get());

			ConsumerFieldSetters.setWorkflowActEmailService(
					instance,
					sendEmailActionUseCaseProvider.get());

			// The two assistance services are distinct types: the CallAssistanceServiceUseCase
			// above goes to setWorkflowActAssistanceService, and CallAssistanceServiceUseCase2
			// goes to this send-mail setter.
			ConsumerFieldSetters.setAssistanceSendMailService(
					instance,
					callAssistanceServiceUseCase2Provider.get());

			// UpdateWorkflow is a separate type from the UpdateWorkflowUseCase injected first, and
			// it is the one passed to setFnolSendService.
			ConsumerFieldSetters.setFnolSendService(
					instance,
					updateWorkflowProvider.get());

			ConsumerFieldSetters.setDownloadPdfService(
					instance,
					downloadFileUseCaseProvider.get());

			ConsumerFieldSetters.setGeocoderLocationService(
					instance,
					geocodeAddressUseCaseProvider.get());

			ConsumerFieldSetters.setDettagliSegnalazioneService(
					instance,
					fnolFlowUseCaseProvider.get());

			ConsumerFieldSetters.setPhoneContactsEmailService(
					instance,
					getEmailContactsUseCaseProvider.get());

			ConsumerFieldSetters.setSaveWorkflowContactsEmailService(
					instance,
					saveContactsEmailUseCaseProvider.get());

			// The workflow contacts-email reader receives a LoadWorkflowDataUseCase, while the
			// save counterpart above gets a SaveContactsEmailUseCase from ProvideDataVFactory.
			ConsumerFieldSetters.setWorkflowContactsEmailService(
					instance,
					loadWorkflowDataUseCaseProvider.get());

			// The two maintenance setters are paired: this one receives a GetStatusUseCase, and
			// setMaintenanceService below receives a SetActiveNotificationUseCase.
			ConsumerFieldSetters.setGetMaintenanceService(
					instance,
					getStatusUseCaseProvider.get());

			ConsumerFieldSetters.setMaintenanceService(
					instance,
					setActiveNotificationUseCaseProvider.get());

			ConsumerFieldSetters.setGeolocatorService(
					instance,
					placeDetailUseCaseProvider.get());

			ConsumerFieldSetters.setBelsaVoService(
					instance,
					loadWorkflowUseCaseProvider.get());

			// Returned so callers may chain on the injected object; inject ignores it, which the
			// CanIgnoreReturnValue annotation allows without a warning.
			return instance;
		}

		@Override
		public void inject(EventConsumer consumer) {

			injectEventConsumer(consumer);
		}
	}
}
