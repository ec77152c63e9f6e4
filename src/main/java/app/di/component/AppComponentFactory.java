/*
 * Builds the component that fills an EventRouter with its use cases and loaders, and keeps one
 * shared instance of it. create() runs the builder, which makes a default UseCaseModule and passes
 * it to AppComponent, whose constructor wraps one module factory per dependency in a caching
 * provider. getComponent() stores the first component it creates in a static field under a class
 * lock, while create() keeps returning new, independent components. inject then reads every
 * provider and hands each object to a CoordinatorFieldInjector setter, except two policy objects
 * built with new on each call.
 */
package app.di.component;

import app.di.AppComponent_AgencyInfoUseCaseFactory;
import app.di.AgencyListUseCaseProvider;
import app.di.BelsaVoUseCaseProvider;
import app.di.AppComponent_AppDataCheckUseCaseFactory;
import app.di.AppDataFlagUseCaseFactory;
import app.di.UseCaseFFactory;
import app.di.UseCaseEFactory;
import app.di.AppServiceCFactory;
import app.di.UseCaseLFactory;
import app.di.CheckStatusUseCaseProvider;
import app.di.AppComponent_ClearQuoteDataUseCaseFactory;
import app.di.AppComponent_ClearTestDataUseCaseFactory;
import app.di.AppComponent_ContractLoaderFactory;
import app.di.UseCaseJFactory;
import app.di.DecommissioningShownUseCaseFactory;
import app.di.EcommerceCodeUseCaseFactory;
import app.di.EvolvingShownUseCaseFactory;
import app.di.AppComponent_GetAgencyUseCaseFactory;
import app.di.AppComponent_GetBelsaVoUseCaseFactory;
import app.di.UseCaseCFactory;
import app.di.GetSettingsUseCaseProvider;
import app.di.AppComponent_GetStatusUseCaseFactory;
import app.di.AppComponent_GetTokenUseCaseFactory;
import app.di.GetUserInfoUseCaseProvider;
import app.di.LicensesUseCaseProvider;
import app.di.UseCaseAFactory2;
import app.di.NotificationUseCaseProvider;
import app.di.NpcListLoaderProvider;
import app.di.AppComponent_NpcLoaderFactory;
import app.di.UseCaseGFactory2;
import app.di.AppComponent_PriceCalculationUseCaseFactory;
import app.di.AppServiceBFactory;
import app.di.UseCaseHFactory;
import app.di.UseCaseKFactory;
import app.di.ReportListUseCaseProvider;
import app.di.UseCaseBFactory2;
import app.di.ProvideHelperYFactory;
import app.di.SaveGcmDataUseCaseFactory;
import app.di.SaveGeofencingTutorialDataFactory;
import app.di.SaveGeofencingTutorialDoNotShowFactory;
import app.di.SaveLithiumShownFactory;
import app.di.UseCaseDFactory;
import app.di.ProvideUseCaseUFactory;
import app.di.SaveMidShownFactory;
import app.di.SaveNotificationIdFactory;
import app.di.SaveReportIdentifierFactory;
import app.di.ProvideHelperZFactory;
import app.di.ProvideUseCaseVFactory;
import app.di.ProvideUseCaseWFactory;
import app.di.AppServiceAFactory;
import app.di.AppComponent_SyncUserUCFactory;
import app.di.UseCaseIFactory;
import app.di.TutorialUseCaseProvider;
import app.di.ProvideUseCaseXFactory;
import app.di.VideosRequestUseCaseProvider;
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

public final class AppComponentFactory {
  /**
   * Each call makes a new builder, module and component. Objects cached by a component made here
   * are not shared with the one getComponent() returns.
   */
  public static EventRouterComponent create() {
    return new AppComponentBuilder().build();
  }

  /**
   * Null until the first getComponent() call. Only that synchronized method reads or writes it, so
   * the class lock guards every access.
   */
  private static EventRouterComponent component;

  /**
   * Returns one component for the whole process, built by create() on the first call.
   */
  public static synchronized EventRouterComponent getComponent() {
    // The null test and the assignment run under the same class lock, so two threads calling at
    // once cannot both build a component; the second one to enter gets the first one's instance.
    if(component == null) {
      component = create();
    }
    return component;
  }

  /**
   * Only code in this file can get a builder, since its constructor is private, and it offers no
   * way to set the module.
   */
  public static final class AppComponentBuilder {
    private app.di.UseCaseModule module;

    private AppComponentBuilder() {
    }

    public EventRouterComponent build() {
      // The module is null on every builder reached from create(), so each build uses a fresh
      // default UseCaseModule.
      if(module == null) {
        this.module = new app.di.UseCaseModule();
      }
      return new AppComponent(module);
    }
  }

  /**
   * Holds one caching provider per EventRouter dependency. The providers are assigned once in the
   * constructor and only read afterwards, so every EventRouter injected through one AppComponent
   * receives the same objects, apart from the two built with new.
   */
  private static final class AppComponent implements EventRouterComponent {
    private final AppComponent component = this;

    /**
     * Every Provider field below is assigned in initialize before the constructor returns, so
     * injectEventRouter can call get() on each without a null check.
     */
    private Provider<GetStatusUseCase> getStatusUseCase;

    private Provider<AppVersionUseCase> appVersionUseCase;

    private Provider<CheckDataPresenceUseCase> checkDataPresenceUseCase;

    private Provider<SaveTutorialShown> saveTutorialShown;

    /**
     * This AppDataFlagUseCase provider and the GetAppDataFlag provider further down are separate
     * fields with different types, so they yield different objects.
     */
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

    /**
     * This SyncUserUC is cached in this component only; AuthComponentImpl keeps its own SyncUserUC
     * provider built from another module.
     */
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
     * initialize runs inside the constructor, so no AppComponent can be used before all its
     * providers exist.
     */
    private AppComponent(UseCaseModule useCaseModule) {

      initialize(useCaseModule);
    }

    /**
     * Every provider is built from the same module and no line reads another field, so reordering
     * these lines changes nothing; the wrapped factories produce nothing until the first get().
     */
    private void initialize(final UseCaseModule useCaseModule) {
      // DoubleCheck.provider keeps the first value the factory returns and gives it back on later
      // get() calls, locking so that concurrent first calls still see one object.
      this.getStatusUseCase = DoubleCheck.provider(AppComponent_GetStatusUseCaseFactory.of(useCaseModule));
      this.appVersionUseCase = DoubleCheck.provider(UseCaseEFactory.create(useCaseModule));
      this.checkDataPresenceUseCase = DoubleCheck.provider(UseCaseLFactory.create(useCaseModule));
      this.saveTutorialShown = DoubleCheck.provider(ProvideUseCaseWFactory.create(useCaseModule));
      this.appDataFlagUseCase = DoubleCheck.provider(AppDataFlagUseCaseFactory.create(useCaseModule));
      this.saveGeofencingTutorialDoNotShow = DoubleCheck.provider(SaveGeofencingTutorialDoNotShowFactory.create(useCaseModule));
      this.saveGcmDataUseCase = DoubleCheck.provider(SaveGcmDataUseCaseFactory.create(useCaseModule));
      this.licensesUseCase = DoubleCheck.provider(LicensesUseCaseProvider.create(useCaseModule));
      this.privacyPdfUseCase = DoubleCheck.provider(UseCaseHFactory.create(useCaseModule));
      this.pdfDownloadUseCase = DoubleCheck.provider(UseCaseGFactory2.create(useCaseModule));
      this.termsPdfUseCase = DoubleCheck.provider(UseCaseIFactory.create(useCaseModule));
      this.getAgencyUseCase = DoubleCheck.provider(AppComponent_GetAgencyUseCaseFactory.of(useCaseModule));
      this.agencyInfoUseCase = DoubleCheck.provider(AppComponent_AgencyInfoUseCaseFactory.of(useCaseModule));
      this.appDataCheckUseCase = DoubleCheck.provider(AppComponent_AppDataCheckUseCaseFactory.of(useCaseModule));
      this.privacyInfoUseCase = DoubleCheck.provider(AppServiceBFactory.create(useCaseModule));
      this.saveNotificationId = DoubleCheck.provider(SaveNotificationIdFactory.create(useCaseModule));
      this.notificationUseCase = DoubleCheck.provider(NotificationUseCaseProvider.create(useCaseModule));
      this.reportListUseCase = DoubleCheck.provider(ReportListUseCaseProvider.create(useCaseModule));
      this.saveReportIdentifier = DoubleCheck.provider(SaveReportIdentifierFactory.create(useCaseModule));
      this.getUserInfoUseCase = DoubleCheck.provider(GetUserInfoUseCaseProvider.create(useCaseModule));
      this.agencyListUseCase = DoubleCheck.provider(AgencyListUseCaseProvider.create(useCaseModule));
      this.tutorialUseCase = DoubleCheck.provider(TutorialUseCaseProvider.create(useCaseModule));
      this.videosRequestUseCase = DoubleCheck.provider(VideosRequestUseCaseProvider.create(useCaseModule));
      this.syncUserUC = DoubleCheck.provider(AppComponent_SyncUserUCFactory.of(useCaseModule));
      this.switchTokenUseCase = DoubleCheck.provider(AppServiceAFactory.create(useCaseModule));
      this.saveGeofencingTutorialData = DoubleCheck.provider(SaveGeofencingTutorialDataFactory.create(useCaseModule));
      // Factory class names do not follow the types they produce, so match a factory to its field
      // through the Provider's type parameter; here UseCaseFFactory feeds the AppDataLoader
      // provider.
      this.appDataLoader = DoubleCheck.provider(UseCaseFFactory.create(useCaseModule));
      this.getBelsaVoUseCase = DoubleCheck.provider(AppComponent_GetBelsaVoUseCaseFactory.of(useCaseModule));
      this.belsaVoUseCase = DoubleCheck.provider(BelsaVoUseCaseProvider.create(useCaseModule));
      this.priceCalculationUseCase = DoubleCheck.provider(AppComponent_PriceCalculationUseCaseFactory.of(useCaseModule));
      this.saveLocalPushEnabled = DoubleCheck.provider(UseCaseDFactory.create(useCaseModule));
      this.getAppDataFlag = DoubleCheck.provider(UseCaseCFactory.create(useCaseModule));
      this.saveLocalPushSettings = DoubleCheck.provider(ProvideUseCaseUFactory.create(useCaseModule));
      this.clearQuoteDataUseCase = DoubleCheck.provider(AppComponent_ClearQuoteDataUseCaseFactory.of(useCaseModule));
      this.npcListLoader = DoubleCheck.provider(NpcListLoaderProvider.create(useCaseModule));
      this.assignmentLoader = DoubleCheck.provider(AppServiceCFactory.create(useCaseModule));
      this.npcLoader = DoubleCheck.provider(AppComponent_NpcLoaderFactory.of(useCaseModule));
      this.ecommerceCodeUseCase = DoubleCheck.provider(EcommerceCodeUseCaseFactory.create(useCaseModule));
      this.getTokenUseCase = DoubleCheck.provider(AppComponent_GetTokenUseCaseFactory.of(useCaseModule));
      this.clearTestDataUseCase = DoubleCheck.provider(AppComponent_ClearTestDataUseCaseFactory.of(useCaseModule));
      this.checkStatusUseCase = DoubleCheck.provider(CheckStatusUseCaseProvider.create(useCaseModule));
      this.saveSharingUsersUseCase = DoubleCheck.provider(ProvideHelperZFactory.create(useCaseModule));
      this.getSettingsUseCase = DoubleCheck.provider(GetSettingsUseCaseProvider.create(useCaseModule));
      this.saveFleetListUseCase = DoubleCheck.provider(ProvideHelperYFactory.create(useCaseModule));
      this.profileUseCase = DoubleCheck.provider(UseCaseKFactory.create(useCaseModule));
      this.dataStatusLoader = DoubleCheck.provider(UseCaseJFactory.create(useCaseModule));
      this.saveBiometricAllowed = DoubleCheck.provider(UseCaseBFactory2.create(useCaseModule));
      this.loadUserStatus = DoubleCheck.provider(UseCaseAFactory2.create(useCaseModule));
      this.contractLoader = DoubleCheck.provider(AppComponent_ContractLoaderFactory.of(useCaseModule));
      this.saveLithiumShown = DoubleCheck.provider(SaveLithiumShownFactory.create(useCaseModule));
      this.upliftSaveUseCase = DoubleCheck.provider(ProvideUseCaseXFactory.create(useCaseModule));
      this.saveTacShown = DoubleCheck.provider(ProvideUseCaseVFactory.create(useCaseModule));
      this.saveMidShown = DoubleCheck.provider(SaveMidShownFactory.create(useCaseModule));
      this.decommissioningShownUseCase = DoubleCheck.provider(DecommissioningShownUseCaseFactory.create(useCaseModule));
      this.evolvingShownUseCase = DoubleCheck.provider(EvolvingShownUseCaseFactory.create(useCaseModule));
    }

    @CanIgnoreReturnValue
    private EventRouter injectEventRouter(EventRouter instance) {
      // Only these pairs decide which object each setter receives, not matching names: here the
      // GetStatusUseCase goes to setAppDataRetrieve. Move the field, its initialize line and its
      // setter call together.
      CoordinatorFieldInjector.setAppDataRetrieve(instance, getStatusUseCase.get());
      CoordinatorFieldInjector.setCheckVersion(instance, appVersionUseCase.get());
      CoordinatorFieldInjector.setTutorialGet(instance, checkDataPresenceUseCase.get());
      CoordinatorFieldInjector.setTutorialSave(instance, saveTutorialShown.get());
      CoordinatorFieldInjector.setUseCasesTutorialBlocked(instance, appDataFlagUseCase.get());
      CoordinatorFieldInjector.setGeofencingTutorialBlocked(instance, saveGeofencingTutorialDoNotShow.get());
      // Unlike the rest, these two objects are created with new on every injection. Each
      // EventRouter gets its own GetCurrentFlowUseCase and SaveSelectedPolicyItem rather than a
      // shared cached one.
      CoordinatorFieldInjector.setSelectedPolicyRetrieve(instance, new GetCurrentFlowUseCase());
      CoordinatorFieldInjector.setPolicySave(instance, new SaveSelectedPolicyItem());
      CoordinatorFieldInjector.setGcmRegistration(instance, saveGcmDataUseCase.get());
      CoordinatorFieldInjector.setLicensesList(instance, licensesUseCase.get());
      CoordinatorFieldInjector.setPrivacyPdfDownload(instance, privacyPdfUseCase.get());
      CoordinatorFieldInjector.setPdfDownload(instance, pdfDownloadUseCase.get());
      CoordinatorFieldInjector.setTermsPdfDownload(instance, termsPdfUseCase.get());
      CoordinatorFieldInjector.setCurrentPolicyAgentRetrieve(instance, getAgencyUseCase.get());
      CoordinatorFieldInjector.setPolicyDeductibleRetrieve(instance, agencyInfoUseCase.get());
      CoordinatorFieldInjector.setKeepAlive(instance, appDataCheckUseCase.get());
      CoordinatorFieldInjector.setSystemCheck(instance, privacyInfoUseCase.get());
      CoordinatorFieldInjector.setNotificationSave(instance, saveNotificationId.get());
      CoordinatorFieldInjector.setNotificationRetrieve(instance, notificationUseCase.get());
      CoordinatorFieldInjector.setReportsList(instance, reportListUseCase.get());
      CoordinatorFieldInjector.setReportSave(instance, saveReportIdentifier.get());
      // setReportRetrieve receives the GetUserInfoUseCase. The compiler checks that each object
      // passed here suits the setter's parameter type.
      CoordinatorFieldInjector.setReportRetrieve(instance, getUserInfoUseCase.get());
      CoordinatorFieldInjector.setUserAgencyRetrieve(instance, agencyListUseCase.get());
      CoordinatorFieldInjector.setDynamicTutorial(instance, tutorialUseCase.get());
      CoordinatorFieldInjector.setProspectInfo(instance, videosRequestUseCase.get());
      CoordinatorFieldInjector.setPneSync(instance, syncUserUC.get());
      CoordinatorFieldInjector.setSwitchAccount(instance, switchTokenUseCase.get());
      CoordinatorFieldInjector.setGeofencingSave(instance, saveGeofencingTutorialData.get());
      // setGeofencingClear receives the AppDataLoader provided by UseCaseFFactory.
      CoordinatorFieldInjector.setGeofencingClear(instance, appDataLoader.get());
      // The three setAlcohol setters receive GetBelsaVoUseCase, BelsaVoUseCase and
      // PriceCalculationUseCase, in that order.
      CoordinatorFieldInjector.setAlcoholLoad(instance, getBelsaVoUseCase.get());
      CoordinatorFieldInjector.setAlcoholSave(instance, belsaVoUseCase.get());
      CoordinatorFieldInjector.setAlcoholScore(instance, priceCalculationUseCase.get());
      CoordinatorFieldInjector.setBirthdaysSave(instance, saveLocalPushEnabled.get());
      CoordinatorFieldInjector.setBirthdaysRetrieve(instance, getAppDataFlag.get());
      CoordinatorFieldInjector.setVehicleSave(instance, saveLocalPushSettings.get());
      CoordinatorFieldInjector.setVehicleRemove(instance, clearQuoteDataUseCase.get());
      // setTrackingAlerts, setTowTruck and setClientTickets receive the NpcListLoader, the
      // AssignmentLoader and the NpcLoader, in that order.
      CoordinatorFieldInjector.setTrackingAlerts(instance, npcListLoader.get());
      CoordinatorFieldInjector.setTowTruck(instance, assignmentLoader.get());
      CoordinatorFieldInjector.setClientTickets(instance, npcLoader.get());
      CoordinatorFieldInjector.setEcommerceSave(instance, ecommerceCodeUseCase.get());
      CoordinatorFieldInjector.setEcommerceRetrieve(instance, getTokenUseCase.get());
      CoordinatorFieldInjector.setClearTestData(instance, clearTestDataUseCase.get());
      CoordinatorFieldInjector.setEcommerceVisible(instance, checkStatusUseCase.get());
      CoordinatorFieldInjector.setSharingPolicySave(instance, saveSharingUsersUseCase.get());
      CoordinatorFieldInjector.setSharingPolicyRetrieve(instance, getSettingsUseCase.get());
      CoordinatorFieldInjector.setFleetContactsSet(instance, saveFleetListUseCase.get());
      CoordinatorFieldInjector.setFleetContactsRetrieve(instance, profileUseCase.get());
      CoordinatorFieldInjector.setFleetDialog(instance, dataStatusLoader.get());
      CoordinatorFieldInjector.setBiometricSave(instance, saveBiometricAllowed.get());
      // setBiometricRetrieve receives the LoadUserStatus object.
      CoordinatorFieldInjector.setBiometricRetrieve(instance, loadUserStatus.get());
      CoordinatorFieldInjector.setHomeRetrieve(instance, contractLoader.get());
      CoordinatorFieldInjector.setLithiumSave(instance, saveLithiumShown.get());
      CoordinatorFieldInjector.setUpliftSave(instance, upliftSaveUseCase.get());
      CoordinatorFieldInjector.setTacSave(instance, saveTacShown.get());
      CoordinatorFieldInjector.setMidSave(instance, saveMidShown.get());
      CoordinatorFieldInjector.setDecommissioningSave(instance, decommissioningShownUseCase.get());
      // Adding a dependency needs three parts together: a field, a line in initialize and a call
      // here. A field without its initialize line stays null, and get() here would throw
      // NullPointerException.
      CoordinatorFieldInjector.setEvolvingSave(instance, evolvingShownUseCase.get());
      return instance;
    }

    @Override
    public void inject(EventRouter eventRouter) {
      injectEventRouter(eventRouter);
    }
  }
}
