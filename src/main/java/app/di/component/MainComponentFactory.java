package app.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.ProvideActiveUseCasesUseCaseFactory;
import app.di.ProvideCallAssistanceServiceUseCase2Factory;
import app.di.ProvideCallAssistanceServiceUseCaseFactory;
import app.di.ProvideDeleteDraftUseCaseFactory;
import app.di.ProvideDownloadFileUseCaseFactory;
import app.di.ProvideDraftRestoreUseCaseFactory;
import app.di.ProvideFnolFlowUseCaseFactory;
import app.di.ProvideGeocodeAddressUseCaseFactory;
import app.di.ProvideGetEmailContactsUseCaseFactory;
import app.di.ProvideGetStatusUseCaseFactory;
import app.di.ProvideLoadUseCaseDraftFactory;
import app.di.ProvideLoadWorkflowDataUseCaseFactory;
import app.di.ProvideLoadWorkflowUseCaseFactory;
import app.di.ProvidePlaceDetailUseCaseFactory;
import app.di.ProvideRetrievePoliciesForGroupUseCaseFactory;
import app.di.ProvideRetrievePolicyUseCaseFactory;
import app.di.ProvideRetrievePolicyUseCasesUseCaseFactory;
import app.di.ProvideRetrieveRcaDetailsUseCaseFactory;
import app.di.ProvideSaveContactsEmailUseCaseFactory;
import app.di.ProvideSaveSospensioneRcaFactory;
import app.di.ProvideSendEmailActionUseCaseFactory;
import app.di.ProvideSetActiveNotificationUseCaseFactory;
import app.di.ProvideUpdateWorkflowFactory;
import app.di.ProvideUpdateWorkflowUseCaseFactory;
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

	/**
	 * Each call builds a new component with its own ServiceFactory and a full set of providers.
	 */
	public static EventConsumerComponent create() {
		return new Builder().build();
	}

	public static final class Builder {
		private ServiceFactory module;

		private Builder() {}

		/**
		 * The builder has no setter, so module is always null here and a default ServiceFactory is
		 * created.
		 */
		public EventConsumerComponent build() {
			if (this.module == null) {
				this.module = new ServiceFactory();
			}
			return new MainComponentImpl(this.module);
		}
	}

	/**
	 * Holds one provider per use case, 24 in all, and every one is assigned in initialize before
	 * inject can run.
	 */
	private static final class MainComponentImpl
			implements EventConsumerComponent {
		private final MainComponentImpl component = this;

		private dagger.internal.Factory<UpdateWorkflowUseCase> updateWorkflowUseCaseProvider;

		private dagger.internal.Factory<LoadUseCaseDraft> loadUseCaseDraftProvider;

		private dagger.internal.Factory<DraftRestoreUseCase> draftRestoreUseCaseProvider;

		private dagger.internal.Factory<ActiveUseCasesUseCase> activeUseCasesUseCaseProvider;

		private dagger.internal.Factory<DeleteDraftUseCase> deleteDraftUseCaseProvider;

		private dagger.internal.Factory<RetrieveRcaDetailsUseCase> retrieveRcaDetailsUseCaseProvider;

		private dagger.internal.Factory<RetrievePoliciesForGroupUseCase> retrievePoliciesForGroupUseCaseProvider;

		private dagger.internal.Factory<RetrievePolicyUseCase> retrievePolicyUseCaseProvider;

		private dagger.internal.Factory<RetrievePolicyUseCasesUseCase> retrievePolicyUseCasesUseCaseProvider;

		private dagger.internal.Factory<SaveSospensioneRca> saveSospensioneRcaProvider;

		private dagger.internal.Factory<CallAssistanceServiceUseCase> callAssistanceServiceUseCaseProvider;

		private dagger.internal.Factory<SendEmailActionUseCase> sendEmailActionUseCaseProvider;

		private dagger.internal.Factory<CallAssistanceServiceUseCase2> callAssistanceServiceUseCase2Provider;

		private dagger.internal.Factory<UpdateWorkflow> updateWorkflowProvider;

		private dagger.internal.Factory<DownloadFileUseCase> downloadFileUseCaseProvider;

		private dagger.internal.Factory<GeocodeAddressUseCase> geocodeAddressUseCaseProvider;

		private dagger.internal.Factory<FnolFlowUseCase> fnolFlowUseCaseProvider;

		private dagger.internal.Factory<GetEmailContactsUseCase> getEmailContactsUseCaseProvider;

		private dagger.internal.Factory<SaveContactsEmailUseCase> saveContactsEmailUseCaseProvider;

		private dagger.internal.Factory<LoadWorkflowDataUseCase> loadWorkflowDataUseCaseProvider;

		private dagger.internal.Factory<GetStatusUseCase> getStatusUseCaseProvider;

		private dagger.internal.Factory<SetActiveNotificationUseCase> setActiveNotificationUseCaseProvider;

		private dagger.internal.Factory<PlaceDetailUseCase> placeDetailUseCaseProvider;

		private dagger.internal.Factory<LoadWorkflowUseCase> loadWorkflowUseCaseProvider;

		private MainComponentImpl(ServiceFactory module) {

			initialize(module);
		}

		/**
		 * Each factory receives only the module and no other provider. These assignments therefore
		 * do not depend on each other, and their order does not matter.
		 */
		private void initialize(final ServiceFactory module) {

			this.updateWorkflowUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideUpdateWorkflowUseCaseFactory.create(module));

			this.loadUseCaseDraftProvider =
					dagger.internal.DoubleCheck.provider(ProvideLoadUseCaseDraftFactory.create(module));

			this.draftRestoreUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideDraftRestoreUseCaseFactory.create(module));

			this.activeUseCasesUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideActiveUseCasesUseCaseFactory.create(module));

			this.deleteDraftUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideDeleteDraftUseCaseFactory.create(module));

			this.retrieveRcaDetailsUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideRetrieveRcaDetailsUseCaseFactory.create(module));

			this.retrievePoliciesForGroupUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideRetrievePoliciesForGroupUseCaseFactory.create(module));

			this.retrievePolicyUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideRetrievePolicyUseCaseFactory.create(module));

			this.retrievePolicyUseCasesUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideRetrievePolicyUseCasesUseCaseFactory.create(module));

			this.saveSospensioneRcaProvider =
					dagger.internal.DoubleCheck.provider(ProvideSaveSospensioneRcaFactory.create(module));

			this.callAssistanceServiceUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideCallAssistanceServiceUseCaseFactory.create(module));

			this.sendEmailActionUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideSendEmailActionUseCaseFactory.create(module));

			this.callAssistanceServiceUseCase2Provider =
					dagger.internal.DoubleCheck.provider(ProvideCallAssistanceServiceUseCase2Factory.create(module));

			this.updateWorkflowProvider =
					dagger.internal.DoubleCheck.provider(ProvideUpdateWorkflowFactory.create(module));

			this.downloadFileUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideDownloadFileUseCaseFactory.create(module));

			this.geocodeAddressUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideGeocodeAddressUseCaseFactory.create(module));

			this.fnolFlowUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideFnolFlowUseCaseFactory.create(module));

			this.getEmailContactsUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideGetEmailContactsUseCaseFactory.create(module));

			this.saveContactsEmailUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideSaveContactsEmailUseCaseFactory.create(module));

			this.loadWorkflowDataUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideLoadWorkflowDataUseCaseFactory.create(module));

			this.getStatusUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideGetStatusUseCaseFactory.create(module));

			this.setActiveNotificationUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideSetActiveNotificationUseCaseFactory.create(module));

			this.placeDetailUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvidePlaceDetailUseCaseFactory.create(module));

			this.loadWorkflowUseCaseProvider =
					dagger.internal.DoubleCheck.provider(ProvideLoadWorkflowUseCaseFactory.create(module));
		}

		/**
		 * Every setter takes a value from its provider at injection time. The instance is returned
		 * for chaining, and inject discards it.
		 */
		@CanIgnoreReturnValue
		private EventConsumer injectEventConsumer(EventConsumer instance) {

			// Setter names follow the consumer's service fields, not the use case names. The
			// pairing is fixed only here; for example, LoadUseCaseDraft goes to the
			// retrieve-workflow setter.
			ConsumerFieldSetters.setUpdateWorkflowService(
					instance,
					updateWorkflowUseCaseProvider.get());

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

			// These two names are easy to swap. RetrievePolicyUseCase goes to the use-cases
			// setter, and RetrievePolicyUseCasesUseCase goes to the locked one.
			ConsumerFieldSetters.setPolicyUseCasesService(
					instance,
					retrievePolicyUseCaseProvider.get());

			ConsumerFieldSetters.setPolicyLockedUseCasesService(
					instance,
					retrievePolicyUseCasesUseCaseProvider.get());

			ConsumerFieldSetters.setSaveSelectedUseCaseService(
					instance,
					saveSospensioneRcaProvider.get());

			// CallAssistanceServiceUseCase feeds the act-assistance setter, while
			// CallAssistanceServiceUseCase2 below feeds the send-mail setter.
			ConsumerFieldSetters.setWorkflowActAssistanceService(
					instance,
					callAssistanceServiceUseCaseProvider.get());

			ConsumerFieldSetters.setWorkflowActEmailService(
					instance,
					sendEmailActionUseCaseProvider.get());

			ConsumerFieldSetters.setAssistanceSendMailService(
					instance,
					callAssistanceServiceUseCase2Provider.get());

			// This setter takes UpdateWorkflow, not the UpdateWorkflowUseCase injected first.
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

			// LoadWorkflowDataUseCase goes here. LoadWorkflowUseCase goes to the alcohol test
			// setter at the end.
			ConsumerFieldSetters.setWorkflowContactsEmailService(
					instance,
					loadWorkflowDataUseCaseProvider.get());

			// GetStatusUseCase feeds the get-maintenance setter, and SetActiveNotificationUseCase
			// feeds the plain maintenance setter.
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

			return instance;
		}

		@Override
		public void inject(EventConsumer consumer) {

			injectEventConsumer(consumer);
		}
	}
}
