package app.di.component;

import app.di.ProvideAgencyInfoUseCaseFactory;
import app.di.ProvideAgencyListUseCaseFactory;
import app.di.ProvideBelsaVoUseCaseFactory;
import app.di.ProvideAppDataCheckUseCaseFactory;
import app.di.ProvideAppDataFlagUseCaseFactory;
import app.di.ProvideAppDataLoaderFactory;
import app.di.ProvideAppVersionUseCaseFactory;
import app.di.ProvideAssignmentLoaderFactory;
import app.di.ProvideCheckDataPresenceUseCaseFactory;
import app.di.ProvideCheckStatusUseCaseFactory;
import app.di.ProvideClearQuoteDataUseCaseFactory;
import app.di.ProvideClearTestDataUseCaseFactory;
import app.di.ProvideContractLoaderFactory;
import app.di.ProvideDataStatusLoaderFactory;
import app.di.ProvideDecommissioningShownUseCaseFactory;
import app.di.ProvideEcommerceCodeUseCaseFactory;
import app.di.ProvideEvolvingShownUseCaseFactory;
import app.di.ProvideGetAgencyUseCaseFactory;
import app.di.ProvideGetBelsaVoUseCaseFactory;
import app.di.ProvideGetAppDataFlagFactory;
import app.di.ProvideGetSettingsUseCaseFactory;
import app.di.ProvideGetStatusUseCaseFactory;
import app.di.ProvideGetTokenUseCaseFactory;
import app.di.ProvideGetUserInfoUseCaseFactory;
import app.di.ProvideLicensesUseCaseFactory;
import app.di.ProvideLoadUserStatusFactory;
import app.di.ProvideNotificationUseCaseFactory;
import app.di.ProvideNpcListLoaderFactory;
import app.di.ProvideNpcLoaderFactory;
import app.di.ProvidePdfDownloadUseCaseFactory;
import app.di.ProvidePriceCalculationUseCaseFactory;
import app.di.ProvidePrivacyInfoUseCaseFactory;
import app.di.ProvidePrivacyPdfUseCaseFactory;
import app.di.ProvideProfileUseCaseFactory;
import app.di.ProvideReportListUseCaseFactory;
import app.di.ProvideSaveBiometricAllowedFactory;
import app.di.ProvideSaveFleetListUseCaseFactory;
import app.di.ProvideSaveGcmDataUseCaseFactory;
import app.di.ProvideSaveGeofencingTutorialDataFactory;
import app.di.ProvideSaveGeofencingTutorialDoNotShowFactory;
import app.di.ProvideSaveLithiumShownFactory;
import app.di.ProvideSaveLocalPushEnabledFactory;
import app.di.ProvideSaveLocalPushSettingsFactory;
import app.di.ProvideSaveMidShownFactory;
import app.di.ProvideSaveNotificationIdFactory;
import app.di.ProvideSaveReportIdentifierFactory;
import app.di.ProvideSaveSharingUsersUseCaseFactory;
import app.di.ProvideSaveTacShownFactory;
import app.di.ProvideSaveTutorialShownFactory;
import app.di.ProvideSwitchTokenUseCaseFactory;
import app.di.ProvideSyncUserUCFactory;
import app.di.ProvideTermsPdfUseCaseFactory;
import app.di.ProvideTutorialUseCaseFactory;
import app.di.ProvideUpliftSaveUseCaseFactory;
import app.di.ProvideVideosRequestUseCaseFactory;
import app.di.UseCaseModule;
import app.event.DataStatusLoader;
import app.events.CoordinatorFieldInjector;
import app.events.EventRouter;
import app.usecase3.GetCurrentFlowUseCase;
import app.usecase3.SaveSelectedPolicyItem;
import app.loader.AppDataLoader;
import app.loader.AssignmentLoader;
import app.loader.ContractLoader;
import app.loader.NpcListLoader;
import app.loader.NpcLoader;
import app.pne.SyncUserUC;
import app.usecase7.GetSettingsUseCase;
import app.usecase7.ProfileUseCase;
import app.usecase7.SaveFleetListUseCase;
import app.usecase7.SaveSharingUsersUseCase;
import app.videos.VideosRequestUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import com.zennevia.myallianz.architecture.usecase.app.EcommerceCodeUseCase;
import com.zennevia.myallianz.architecture.usecase.app.EvolvingShownUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAgencyUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetBelsaVoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAppDataFlag;
import com.zennevia.myallianz.architecture.usecase.app.GetStatusUseCase;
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
import com.zennevia.myallianz.architecture.usecase.app.TutorialUseCase;
import com.zennevia.myallianz.architecture.usecase.app.UpliftSaveUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Builds the EventRouterComponent. The class behind it is AppComponent, and its only dependency
 * source is one UseCaseModule.
 */
public final class AppComponentFactory {
  /**
   * Returns the EventRouterComponent interface type, so callers never see AppComponent or its
   * providers.
   */
  public static EventRouterComponent create() {
    return new AppComponentBuilder().build();
  }

  /**
   * The constructor is private and there is no setter, so build() always makes its own
   * UseCaseModule.
   */
  public static final class AppComponentBuilder {
    /**
     * The name is written fully qualified, but it is the same app.di.UseCaseModule that the
     * imports and the component constructor use.
     */
    private app.di.UseCaseModule module;

    private AppComponentBuilder() {
    }

    public EventRouterComponent build() {
      // Nothing can set the field beforehand, so this branch always runs on the first build().
      if(module == null) {
        this.module = new app.di.UseCaseModule();
      }
      return new AppComponent(module);
    }
  }

  /**
   * Holds 55 providers, one per field. injectEventRouter makes 57 setter calls, because two of
   * them use objects created with new instead of a provider.
   */
  private static final class AppComponent implements EventRouterComponent {
    private final AppComponent component = this;

    /**
     * Adding a dependency needs a field here, an assignment in initialize and a setter call in
     * injectEventRouter; all three lists follow the same order.
     */
    private Provider<GetStatusUseCase> getStatusUseCase;

    private Provider<AppVersionUseCase> appVersionUseCase;

    private Provider<CheckDataPresenceUseCase> checkDataPresenceUseCase;

    private Provider<SaveTutorialShown> saveTutorialShown;

    private Provider<AppDataFlagUseCase> appDataFlagUseCase;

    private Provider<SaveGeofencingTutorialDoNotShow> saveGeofencingTutorialDoNotShow;

    private Provider<SaveGcmDataUseCase> saveGcmDataUseCase;

    private Provider<LicensesUseCase> licensesUseCase;

    private Provider<PrivacyPdfUseCase> privacyPdfUseCase;

    private Provider<PdfDownloadUseCase> pdfDownloadUseCase;

    private Provider<TermsPdfUseCase> termsPdfUseCase;

    private Provider<GetAgencyUseCase> getAgencyUseCase;

    private Provider<AgencyInfoUseCase> agencyInfoUseCase;

    private Provider<AppDataCheckUseCase> appDataCheckUseCase;

    private Provider<PrivacyInfoUseCase> privacyInfoUseCase;

    private Provider<SaveNotificationId> saveNotificationId;

    private Provider<NotificationUseCase> notificationUseCase;

    private Provider<ReportListUseCase> reportListUseCase;

    private Provider<SaveReportIdentifier> saveReportIdentifier;

    private Provider<GetUserInfoUseCase> getUserInfoUseCase;

    private Provider<AgencyListUseCase> agencyListUseCase;

    private Provider<TutorialUseCase> tutorialUseCase;

    private Provider<VideosRequestUseCase> videosRequestUseCase;

    private Provider<SyncUserUC> syncUserUC;

    private Provider<SwitchTokenUseCase> switchTokenUseCase;

    private Provider<SaveGeofencingTutorialData> saveGeofencingTutorialData;

    private Provider<AppDataLoader> appDataLoader;

    private Provider<GetBelsaVoUseCase> getBelsaVoUseCase;

    private Provider<BelsaVoUseCase> belsaVoUseCase;

    private Provider<PriceCalculationUseCase> priceCalculationUseCase;

    private Provider<SaveLocalPushEnabled> saveLocalPushEnabled;

    private Provider<GetAppDataFlag> getAppDataFlag;

    private Provider<SaveLocalPushSettings> saveLocalPushSettings;

    private Provider<ClearQuoteDataUseCase> clearQuoteDataUseCase;

    private Provider<NpcListLoader> npcListLoader;

    private Provider<AssignmentLoader> assignmentLoader;

    private Provider<NpcLoader> npcLoader;

    private Provider<EcommerceCodeUseCase> ecommerceCodeUseCase;

    private Provider<GetTokenUseCase> getTokenUseCase;

    private Provider<ClearTestDataUseCase> clearTestDataUseCase;

    private Provider<CheckStatusUseCase> checkStatusUseCase;

    private Provider<SaveSharingUsersUseCase> saveSharingUsersUseCase;

    private Provider<GetSettingsUseCase> getSettingsUseCase;

    private Provider<SaveFleetListUseCase> saveFleetListUseCase;

    private Provider<ProfileUseCase> profileUseCase;

    private Provider<DataStatusLoader> dataStatusLoader;

    private Provider<SaveBiometricAllowed> saveBiometricAllowed;

    private Provider<LoadUserStatus> loadUserStatus;

    private Provider<ContractLoader> contractLoader;

    private Provider<SaveLithiumShown> saveLithiumShown;

    private Provider<UpliftSaveUseCase> upliftSaveUseCase;

    private Provider<SaveTacShown> saveTacShown;

    private Provider<SaveMidShown> saveMidShown;

    private Provider<DecommissioningShownUseCase> decommissioningShownUseCase;

    private Provider<EvolvingShownUseCase> evolvingShownUseCase;

    /**
     * The module is reachable afterwards only through the factories built in initialize; no field
     * keeps it.
     */
    private AppComponent(UseCaseModule useCaseModule) {

      initialize(useCaseModule);
    }

    /**
     * Every factory receives only the module, so no provider depends on another and these 55
     * assignments can be reordered. Some factories are reached through of() and others through
     * create(); both forms take the same module argument.
     */
    private void initialize(final UseCaseModule useCaseModule) {
      this.getStatusUseCase = DoubleCheck.provider(ProvideGetStatusUseCaseFactory.of(useCaseModule));
      this.appVersionUseCase = DoubleCheck.provider(ProvideAppVersionUseCaseFactory.create(useCaseModule));
      this.checkDataPresenceUseCase = DoubleCheck.provider(ProvideCheckDataPresenceUseCaseFactory.create(useCaseModule));
      this.saveTutorialShown = DoubleCheck.provider(ProvideSaveTutorialShownFactory.create(useCaseModule));
      this.appDataFlagUseCase = DoubleCheck.provider(ProvideAppDataFlagUseCaseFactory.create(useCaseModule));
      this.saveGeofencingTutorialDoNotShow = DoubleCheck.provider(ProvideSaveGeofencingTutorialDoNotShowFactory.create(useCaseModule));
      this.saveGcmDataUseCase = DoubleCheck.provider(ProvideSaveGcmDataUseCaseFactory.create(useCaseModule));
      this.licensesUseCase = DoubleCheck.provider(ProvideLicensesUseCaseFactory.create(useCaseModule));
      this.privacyPdfUseCase = DoubleCheck.provider(ProvidePrivacyPdfUseCaseFactory.create(useCaseModule));
      this.pdfDownloadUseCase = DoubleCheck.provider(ProvidePdfDownloadUseCaseFactory.create(useCaseModule));
      this.termsPdfUseCase = DoubleCheck.provider(ProvideTermsPdfUseCaseFactory.create(useCaseModule));
      this.getAgencyUseCase = DoubleCheck.provider(ProvideGetAgencyUseCaseFactory.of(useCaseModule));
      this.agencyInfoUseCase = DoubleCheck.provider(ProvideAgencyInfoUseCaseFactory.of(useCaseModule));
      this.appDataCheckUseCase = DoubleCheck.provider(ProvideAppDataCheckUseCaseFactory.of(useCaseModule));
      this.privacyInfoUseCase = DoubleCheck.provider(ProvidePrivacyInfoUseCaseFactory.create(useCaseModule));
      this.saveNotificationId = DoubleCheck.provider(ProvideSaveNotificationIdFactory.create(useCaseModule));
      this.notificationUseCase = DoubleCheck.provider(ProvideNotificationUseCaseFactory.create(useCaseModule));
      this.reportListUseCase = DoubleCheck.provider(ProvideReportListUseCaseFactory.create(useCaseModule));
      this.saveReportIdentifier = DoubleCheck.provider(ProvideSaveReportIdentifierFactory.create(useCaseModule));
      this.getUserInfoUseCase = DoubleCheck.provider(ProvideGetUserInfoUseCaseFactory.create(useCaseModule));
      this.agencyListUseCase = DoubleCheck.provider(ProvideAgencyListUseCaseFactory.create(useCaseModule));
      this.tutorialUseCase = DoubleCheck.provider(ProvideTutorialUseCaseFactory.create(useCaseModule));
      this.videosRequestUseCase = DoubleCheck.provider(ProvideVideosRequestUseCaseFactory.create(useCaseModule));
      // This SyncUserUC comes from ProvideSyncUserUCFactory over UseCaseModule. The auth component
      // gets its own SyncUserUC from ProvideAuthSyncUserUCFactory over AuthModule.
      this.syncUserUC = DoubleCheck.provider(ProvideSyncUserUCFactory.of(useCaseModule));
      this.switchTokenUseCase = DoubleCheck.provider(ProvideSwitchTokenUseCaseFactory.create(useCaseModule));
      this.saveGeofencingTutorialData = DoubleCheck.provider(ProvideSaveGeofencingTutorialDataFactory.create(useCaseModule));
      // Loaders from app.loader and app.event are supplied by the same UseCaseModule as the use
      // cases and follow the same pattern.
      this.appDataLoader = DoubleCheck.provider(ProvideAppDataLoaderFactory.create(useCaseModule));
      this.getBelsaVoUseCase = DoubleCheck.provider(ProvideGetBelsaVoUseCaseFactory.of(useCaseModule));
      this.belsaVoUseCase = DoubleCheck.provider(ProvideBelsaVoUseCaseFactory.create(useCaseModule));
      this.priceCalculationUseCase = DoubleCheck.provider(ProvidePriceCalculationUseCaseFactory.of(useCaseModule));
      this.saveLocalPushEnabled = DoubleCheck.provider(ProvideSaveLocalPushEnabledFactory.create(useCaseModule));
      this.getAppDataFlag = DoubleCheck.provider(ProvideGetAppDataFlagFactory.create(useCaseModule));
      this.saveLocalPushSettings = DoubleCheck.provider(ProvideSaveLocalPushSettingsFactory.create(useCaseModule));
      this.clearQuoteDataUseCase = DoubleCheck.provider(ProvideClearQuoteDataUseCaseFactory.of(useCaseModule));
      this.npcListLoader = DoubleCheck.provider(ProvideNpcListLoaderFactory.create(useCaseModule));
      this.assignmentLoader = DoubleCheck.provider(ProvideAssignmentLoaderFactory.create(useCaseModule));
      this.npcLoader = DoubleCheck.provider(ProvideNpcLoaderFactory.of(useCaseModule));
      this.ecommerceCodeUseCase = DoubleCheck.provider(ProvideEcommerceCodeUseCaseFactory.create(useCaseModule));
      this.getTokenUseCase = DoubleCheck.provider(ProvideGetTokenUseCaseFactory.of(useCaseModule));
      this.clearTestDataUseCase = DoubleCheck.provider(ProvideClearTestDataUseCaseFactory.of(useCaseModule));
      this.checkStatusUseCase = DoubleCheck.provider(ProvideCheckStatusUseCaseFactory.create(useCaseModule));
      this.saveSharingUsersUseCase = DoubleCheck.provider(ProvideSaveSharingUsersUseCaseFactory.create(useCaseModule));
      this.getSettingsUseCase = DoubleCheck.provider(ProvideGetSettingsUseCaseFactory.create(useCaseModule));
      this.saveFleetListUseCase = DoubleCheck.provider(ProvideSaveFleetListUseCaseFactory.create(useCaseModule));
      this.profileUseCase = DoubleCheck.provider(ProvideProfileUseCaseFactory.of(useCaseModule));
      this.dataStatusLoader = DoubleCheck.provider(ProvideDataStatusLoaderFactory.create(useCaseModule));
      this.saveBiometricAllowed = DoubleCheck.provider(ProvideSaveBiometricAllowedFactory.create(useCaseModule));
      this.loadUserStatus = DoubleCheck.provider(ProvideLoadUserStatusFactory.create(useCaseModule));
      this.contractLoader = DoubleCheck.provider(ProvideContractLoaderFactory.create(useCaseModule));
      this.saveLithiumShown = DoubleCheck.provider(ProvideSaveLithiumShownFactory.create(useCaseModule));
      this.upliftSaveUseCase = DoubleCheck.provider(ProvideUpliftSaveUseCaseFactory.create(useCaseModule));
      this.saveTacShown = DoubleCheck.provider(ProvideSaveTacShownFactory.create(useCaseModule));
      this.saveMidShown = DoubleCheck.provider(ProvideSaveMidShownFactory.create(useCaseModule));
      this.decommissioningShownUseCase = DoubleCheck.provider(ProvideDecommissioningShownUseCaseFactory.create(useCaseModule));
      this.evolvingShownUseCase = DoubleCheck.provider(ProvideEvolvingShownUseCaseFactory.create(useCaseModule));
    }

    /**
     * Calls get() once per provider on every injection, so injecting two routers runs all 55 calls
     * twice. If any get() throws, the sequence stops and the router keeps only the values set
     * before it.
     */
    @CanIgnoreReturnValue
    private EventRouter injectEventRouter(EventRouter instance) {
      CoordinatorFieldInjector.setGetStatusUseCase(instance, getStatusUseCase.get());
      CoordinatorFieldInjector.setAppVersionUseCase(instance, appVersionUseCase.get());
      CoordinatorFieldInjector.setCheckDataPresenceUseCase(instance, checkDataPresenceUseCase.get());
      CoordinatorFieldInjector.setSaveTutorialShown(instance, saveTutorialShown.get());
      CoordinatorFieldInjector.setAppDataFlagUseCase(instance, appDataFlagUseCase.get());
      CoordinatorFieldInjector.setSaveGeofencingTutorialDoNotShow(instance, saveGeofencingTutorialDoNotShow.get());
      // GetCurrentFlowUseCase and SaveSelectedPolicyItem bypass the module. A fresh instance of
      // each is created on every injection, so two routers never share these two objects.
      CoordinatorFieldInjector.setGetCurrentFlowUseCase(instance, new GetCurrentFlowUseCase());
      CoordinatorFieldInjector.setSaveSelectedPolicyItem(instance, new SaveSelectedPolicyItem());
      CoordinatorFieldInjector.setSaveGcmDataUseCase(instance, saveGcmDataUseCase.get());
      CoordinatorFieldInjector.setLicensesUseCase(instance, licensesUseCase.get());
      CoordinatorFieldInjector.setPrivacyPdfUseCase(instance, privacyPdfUseCase.get());
      CoordinatorFieldInjector.setPdfDownloadUseCase(instance, pdfDownloadUseCase.get());
      CoordinatorFieldInjector.setTermsPdfUseCase(instance, termsPdfUseCase.get());
      CoordinatorFieldInjector.setGetAgencyUseCase(instance, getAgencyUseCase.get());
      CoordinatorFieldInjector.setAgencyInfoUseCase(instance, agencyInfoUseCase.get());
      CoordinatorFieldInjector.setAppDataCheckUseCase(instance, appDataCheckUseCase.get());
      CoordinatorFieldInjector.setPrivacyInfoUseCase(instance, privacyInfoUseCase.get());
      CoordinatorFieldInjector.setSaveNotificationId(instance, saveNotificationId.get());
      CoordinatorFieldInjector.setNotificationUseCase(instance, notificationUseCase.get());
      CoordinatorFieldInjector.setReportListUseCase(instance, reportListUseCase.get());
      CoordinatorFieldInjector.setSaveReportIdentifier(instance, saveReportIdentifier.get());
      CoordinatorFieldInjector.setGetUserInfoUseCase(instance, getUserInfoUseCase.get());
      CoordinatorFieldInjector.setAgencyListUseCase(instance, agencyListUseCase.get());
      CoordinatorFieldInjector.setTutorialUseCase(instance, tutorialUseCase.get());
      CoordinatorFieldInjector.setVideosRequestUseCase(instance, videosRequestUseCase.get());
      CoordinatorFieldInjector.setSyncUserUC(instance, syncUserUC.get());
      CoordinatorFieldInjector.setSwitchTokenUseCase(instance, switchTokenUseCase.get());
      CoordinatorFieldInjector.setSaveGeofencingTutorialData(instance, saveGeofencingTutorialData.get());
      CoordinatorFieldInjector.setAppDataLoader(instance, appDataLoader.get());
      CoordinatorFieldInjector.setGetBelsaVoUseCase(instance, getBelsaVoUseCase.get());
      CoordinatorFieldInjector.setBelsaVoUseCase(instance, belsaVoUseCase.get());
      CoordinatorFieldInjector.setPriceCalculationUseCase(instance, priceCalculationUseCase.get());
      CoordinatorFieldInjector.setSaveLocalPushEnabled(instance, saveLocalPushEnabled.get());
      CoordinatorFieldInjector.setGetAppDataFlag(instance, getAppDataFlag.get());
      CoordinatorFieldInjector.setSaveLocalPushSettings(instance, saveLocalPushSettings.get());
      CoordinatorFieldInjector.setClearQuoteDataUseCase(instance, clearQuoteDataUseCase.get());
      CoordinatorFieldInjector.setNpcListLoader(instance, npcListLoader.get());
      CoordinatorFieldInjector.setAssignmentLoader(instance, assignmentLoader.get());
      CoordinatorFieldInjector.setNpcLoader(instance, npcLoader.get());
      CoordinatorFieldInjector.setEcommerceCodeUseCase(instance, ecommerceCodeUseCase.get());
      CoordinatorFieldInjector.setGetTokenUseCase(instance, getTokenUseCase.get());
      CoordinatorFieldInjector.setClearTestDataUseCase(instance, clearTestDataUseCase.get());
      CoordinatorFieldInjector.setCheckStatusUseCase(instance, checkStatusUseCase.get());
      CoordinatorFieldInjector.setSaveSharingUsersUseCase(instance, saveSharingUsersUseCase.get());
      CoordinatorFieldInjector.setGetSettingsUseCase(instance, getSettingsUseCase.get());
      CoordinatorFieldInjector.setSaveFleetListUseCase(instance, saveFleetListUseCase.get());
      CoordinatorFieldInjector.setProfileUseCase(instance, profileUseCase.get());
      // The DataStatusLoader is imported from app.event, not app.events, which is where the
      // injector lives.
      CoordinatorFieldInjector.setDataStatusLoader(instance, dataStatusLoader.get());
      CoordinatorFieldInjector.setSaveBiometricAllowed(instance, saveBiometricAllowed.get());
      CoordinatorFieldInjector.setLoadUserStatus(instance, loadUserStatus.get());
      CoordinatorFieldInjector.setContractLoader(instance, contractLoader.get());
      CoordinatorFieldInjector.setSaveLithiumShown(instance, saveLithiumShown.get());
      CoordinatorFieldInjector.setUpliftSaveUseCase(instance, upliftSaveUseCase.get());
      // The setter name ends in UseCase while the field is saveTacShown; both carry the
      // SaveTacShown type.
      CoordinatorFieldInjector.setSaveTacShownUseCase(instance, saveTacShown.get());
      CoordinatorFieldInjector.setSaveMidShown(instance, saveMidShown.get());
      CoordinatorFieldInjector.setDecommissioningShownUseCase(instance, decommissioningShownUseCase.get());
      CoordinatorFieldInjector.setEvolvingShownUseCase(instance, evolvingShownUseCase.get());
      return instance;
    }

    @Override
    public void inject(EventRouter eventRouter) {
      injectEventRouter(eventRouter);
    }
  }
}
