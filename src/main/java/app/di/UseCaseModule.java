/*
 * Creates the application's use cases, loaders and related helpers, with one factory method per
 * type. Every method builds a new object on each call and stores nothing, so the module has no
 * state and the order of calls does not matter. Some constructors take no arguments; the rest
 * receive the repository returned by Analytics2.getInstance().getRepository(), looked up at the
 * moment of the call. The methods are package-private, so they are reached from app.di, for
 * example by the ProvideUseCaseU to X and ProvideHelperY and Z factories, which wrap each result
 * in checkNotNull.
 */
package app.di;

import analytics.Analytics2;
import app.event.DataStatusLoader;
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
import com.zennevia.myallianz.architecture.usecase.app.AgencyInfoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AgencyListUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AppDataCheckUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AppDataFlagUseCase;
import com.zennevia.myallianz.architecture.usecase.app.AppVersionUseCase;
import com.zennevia.myallianz.architecture.usecase.app.BelsaVoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.CheckDataPresenceUseCase;
import com.zennevia.myallianz.architecture.usecase.app.CheckStatusUseCase;
import com.zennevia.myallianz.architecture.usecase.app.ClearQuoteDataUseCase;
import com.zennevia.myallianz.architecture.usecase.app.ClearTestDataUseCase;
import com.zennevia.myallianz.architecture.usecase.app.DecommissioningShownUseCase;
import com.zennevia.myallianz.architecture.usecase.app.EcommerceCodeUseCase;
import com.zennevia.myallianz.architecture.usecase.app.EvolvingShownUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAgencyUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAppDataFlag;
import com.zennevia.myallianz.architecture.usecase.app.GetBelsaVoUseCase;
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

import analytics.Analytics2;
import app.event.DataStatusLoader;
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

/**
 * Has no fields and no declared constructor, so the implicit no-argument one is all that is needed
 * to get a module instance.
 */
public class UseCaseModule {



  /**
   * No collaborators are passed; a second call yields a separate instance, not the first one
   * again.
   */
  LicensesUseCase provideUseCaseA() {
    final LicensesUseCase useCase = new LicensesUseCase();
    return useCase;
  }

  /**
   * Gets the repository from the Analytics2 singleton now, so an instance built later sees
   * whatever repository the singleton holds at that time.
   */
  ReportListUseCase provideUseCaseB(  ) {
    final ReportListUseCase useCase = new ReportListUseCase(Analytics2.getInstance().getRepository()  );
    return useCase;
  }

  /**
   * Uses the same singleton lookup as provideUseCaseB, performed again for this call.
   */
  VideosRequestUseCase provideUseCaseC() {
    final VideosRequestUseCase useCase = new VideosRequestUseCase(Analytics2.getInstance().getRepository()  );
    return useCase;
  }

  /**
   * Built with no arguments, so nothing from the module shapes this instance.
   */
  NotificationUseCase provideUseCaseD() {
    final NotificationUseCase useCase = new NotificationUseCase();
    return useCase;
  }

  /**
   * New, argument-free instance on every call; holding one does not affect later calls.
   */
  GetUserInfoUseCase provideUseCaseE() {
    final GetUserInfoUseCase useCase = new GetUserInfoUseCase();
    return useCase;
  }

  /**
   * Comes from app.usecase7 rather than the shared architecture package, but is built the same
   * way, with no arguments.
   */
  GetSettingsUseCase provideUseCaseF() {
    final GetSettingsUseCase useCase = new GetSettingsUseCase();
    return useCase;
  }

  /**
   * Receives the Analytics2 repository; provideServiceU builds a separate NpcLoader with the same
   * lookup.
   */
  NpcListLoader provideUseCaseG() {
    final NpcListLoader useCase = new NpcListLoader(Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * No arguments, unlike the agency use cases of provideUseCaseLowerW and provideUseCaseLowerX,
   * which receive the repository.
   */
  AgencyListUseCase provideUseCaseH() {
    final AgencyListUseCase useCase = new AgencyListUseCase();
    return useCase;
  }

  /**
   * Argument-free; the GetBelsaVoUseCase of provideUseCaseLowerO is built the same way.
   */
  BelsaVoUseCase provideUseCaseI() {
    final BelsaVoUseCase useCase = new BelsaVoUseCase();
    return useCase;
  }

  /**
   * New instance per call, with no dependencies handed in.
   */
  EcommerceCodeUseCase provideUseCaseJ() {
    final EcommerceCodeUseCase useCase = new EcommerceCodeUseCase();
    return useCase;
  }


  /**
   * Same pattern: a no-argument constructor and no caching.
   */
  DecommissioningShownUseCase provideUseCaseK() {
    final DecommissioningShownUseCase useCase = new DecommissioningShownUseCase();
    return useCase;
  }

  /**
   * Repeated calls return distinct objects that share nothing through the module.
   */
  EvolvingShownUseCase provideUseCaseL() {
    final EvolvingShownUseCase useCase = new EvolvingShownUseCase();
    return useCase;
  }

  /**
   * Argument-free; GetAppDataFlag from provideUseCaseLowerC is a separate type built the same way.
   */
  AppDataFlagUseCase provideUseCaseM() {
    final AppDataFlagUseCase useCase = new AppDataFlagUseCase();
    return useCase;
  }

  /**
   * No arguments, so the module only creates this use case and supplies nothing to it.
   */
  SaveGcmDataUseCase provideUseCaseN() {
    final SaveGcmDataUseCase useCase = new SaveGcmDataUseCase();
    return useCase;
  }

  /**
   * New instance; this and the result of provideUseCaseP are independent objects even when
   * requested together.
   */
  SaveGeofencingTutorialData provideUseCaseO() {
    final SaveGeofencingTutorialData useCase = new SaveGeofencingTutorialData();
    return useCase;
  }

  /**
   * Built like provideUseCaseO, with no state shared between the two.
   */
  SaveGeofencingTutorialDoNotShow provideUseCaseP() {
    final SaveGeofencingTutorialDoNotShow useCase = new SaveGeofencingTutorialDoNotShow();
    return useCase;
  }

  /**
   * No-argument construction; the result cannot be null because it comes straight from new.
   */
  SaveLithiumShown provideUseCaseQ() {
    final SaveLithiumShown useCase = new SaveLithiumShown();
    return useCase;
  }

  /**
   * Another argument-free instance, created anew on each call.
   */
  SaveMidShown provideUseCaseR() {
    final SaveMidShown useCase = new SaveMidShown();
    return useCase;
  }

  /**
   * New object per call, with no input from the module.
   */
  SaveNotificationId provideUseCaseS() {
    final SaveNotificationId useCase = new SaveNotificationId();
    return useCase;
  }

  /**
   * Argument-free and uncached, like most methods in this module.
   */
  SaveReportIdentifier provideUseCaseT() {
    final SaveReportIdentifier useCase = new SaveReportIdentifier();
    return useCase;
  }

  /**
   * Used by ProvideUseCaseUFactory, whose checkNotNull cannot fail here because new does not
   * return null.
   */
  SaveLocalPushSettings provideUseCaseU() {
    final SaveLocalPushSettings useCase = new SaveLocalPushSettings();
    return useCase;
  }

  /**
   * Read through ProvideUseCaseVFactory, so a new SaveTacShown is made for every get on that
   * factory.
   */
  SaveTacShown provideUseCaseV() {
    final SaveTacShown useCase = new SaveTacShown();
    return useCase;
  }

  /**
   * Backs ProvideUseCaseWFactory; each get there calls this method and receives its own instance.
   */
  SaveTutorialShown provideUseCaseW() {
    final SaveTutorialShown useCase = new SaveTutorialShown();
    return useCase;
  }

  /**
   * Backs ProvideUseCaseXFactory, again producing one new object per factory get.
   */
  UpliftSaveUseCase provideUseCaseX() {
    final UpliftSaveUseCase useCase = new UpliftSaveUseCase();
    return useCase;
  }

  /**
   * Called by ProvideHelperYFactory; renaming this method requires changing that factory's
   * provideValue too.
   */
  SaveFleetListUseCase provideHelperY() {
    final SaveFleetListUseCase helper = new SaveFleetListUseCase();
    return helper;
  }

  /**
   * Linked to ProvideHelperZFactory in the same way; its return type must stay
   * SaveSharingUsersUseCase for that factory to compile.
   */
  SaveSharingUsersUseCase provideHelperZ() {
    final SaveSharingUsersUseCase helper = new SaveSharingUsersUseCase();
    return helper;
  }

  /**
   * Argument-free instance, created anew on every call.
   */
  LoadUserStatus provideUseCaseLowerA() {
    final LoadUserStatus useCase = new LoadUserStatus();
    return useCase;
  }

  /**
   * No arguments; the GetTokenUseCase of provideUseCaseLowerV is built the same way.
   */
  SwitchTokenUseCase provideUseCaseLowerA0() {
    final SwitchTokenUseCase useCase = new SwitchTokenUseCase();
    return useCase;
  }

  /**
   * New instance per call, with nothing passed in.
   */
  SaveBiometricAllowed provideUseCaseLowerB() {
    final SaveBiometricAllowed useCase = new SaveBiometricAllowed();
    return useCase;
  }

  /**
   * Backed by the repository, like provideUseCaseLowerH; each lookup happens at its own call.
   */
  PrivacyInfoUseCase provideUseCaseLowerB0() {

    final PrivacyInfoUseCase useCase = new PrivacyInfoUseCase(  Analytics2.getInstance().getRepository()
            );
    return useCase;
  }




  /**
   * No-argument construction, separate from the AppDataFlagUseCase of provideUseCaseM.
   */
  GetAppDataFlag provideUseCaseLowerC() {
    final GetAppDataFlag useCase = new GetAppDataFlag();
    return useCase;
  }

  /**
   * This loader receives the repository from the Analytics2 singleton at call time.
   */
  AssignmentLoader provideUseCaseLowerC0() {
    final AssignmentLoader useCase = new AssignmentLoader(Analytics2.getInstance().getRepository()
    );
    return useCase;
  }


  /**
   * Built with no arguments and independent of the SaveLocalPushSettings from provideUseCaseU.
   */
  SaveLocalPushEnabled provideUseCaseLowerD() {
    final SaveLocalPushEnabled useCase = new SaveLocalPushEnabled();
    return useCase;
  }

  /**
   * Gets the repository via the singleton lookup each time it is called.
   */
  AppVersionUseCase provideUseCaseLowerE() {
    final AppVersionUseCase useCase = new AppVersionUseCase(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Takes no arguments, unlike NpcListLoader, AssignmentLoader, ContractLoader and NpcLoader here,
   * which all receive the repository.
   */
  AppDataLoader provideUseCaseLowerF() {
    final AppDataLoader useCase = new AppDataLoader();
    return useCase;
  }

  /**
   * Repository-backed; a new lookup and a new instance happen on every call.
   */
  PdfDownloadUseCase provideUseCaseLowerG() {
    final PdfDownloadUseCase useCase = new PdfDownloadUseCase(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Receives the repository, as do provideUseCaseLowerB0 and provideUseCaseLowerI.
   */
  PrivacyPdfUseCase provideUseCaseLowerH() {
    final PrivacyPdfUseCase useCase = new PrivacyPdfUseCase(  Analytics2.getInstance().getRepository()
            );
    return useCase;
  }

  /**
   * Repository lookup and construction are repeated on each call; nothing is reused.
   */
  TermsPdfUseCase provideUseCaseLowerI() {
    final TermsPdfUseCase useCase = new TermsPdfUseCase(  Analytics2.getInstance().getRepository()
            );
    return useCase;
  }

  /**
   * Argument-free and uncached, despite the service naming of the local variable.
   */
  DataStatusLoader provideServiceJ() {
    final DataStatusLoader service = new DataStatusLoader();

    return service;
  }

  /**
   * New ProfileUseCase per call, built with no arguments.
   */
  ProfileUseCase provideServiceK() {
    final ProfileUseCase service = new ProfileUseCase();

    return service;
  }

  /**
   * No arguments; a fresh instance every time.
   */
  CheckDataPresenceUseCase provideUseCaseLowerL() {
    final CheckDataPresenceUseCase useCase = new CheckDataPresenceUseCase();
    return useCase;
  }

  /**
   * Loader given the repository obtained from Analytics2 at the moment of the call.
   */
  ContractLoader provideServiceM() {
    final ContractLoader useCase = new ContractLoader(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Receives the repository, whereas the flag use cases of provideUseCaseM and
   * provideUseCaseLowerC do not.
   */
  AppDataCheckUseCase provideUseCaseLowerN() {
    final AppDataCheckUseCase useCase = new AppDataCheckUseCase(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Argument-free, matching the BelsaVoUseCase of provideUseCaseI.
   */
  GetBelsaVoUseCase provideUseCaseLowerO() {
    final GetBelsaVoUseCase useCase = new GetBelsaVoUseCase();
    return useCase;
  }

  /**
   * SyncUserUC from app.pne gets the repository through the same singleton lookup.
   */
  SyncUserUC provideServiceP() {
    final SyncUserUC service = new SyncUserUC(  Analytics2.getInstance().getRepository()
    );

    return service;
  }

  /**
   * No-argument construction, uncached.
   */
  ClearTestDataUseCase provideUseCaseLowerQ() {
    final ClearTestDataUseCase useCase = new ClearTestDataUseCase();
    return useCase;
  }

  /**
   * New instance on every call, with no dependencies passed.
   */
  ClearQuoteDataUseCase provideUseCaseLowerR() {
    final ClearQuoteDataUseCase useCase = new ClearQuoteDataUseCase();
    return useCase;
  }

  /**
   * Argument-free; nothing from the module reaches the calculation use case.
   */
  PriceCalculationUseCase provideUseCaseLowerS() {
    final PriceCalculationUseCase useCase = new PriceCalculationUseCase();
    return useCase;
  }

  /**
   * No arguments, like the CheckStatusUseCase of provideUseCaseLowerZ.
   */
  GetStatusUseCase provideUseCaseLowerT() {
    final GetStatusUseCase useCase = new GetStatusUseCase();
    return useCase;
  }

  /**
   * Receives the repository; a separate type from the NpcListLoader of provideUseCaseG.
   */
  NpcLoader provideServiceU() {
    final NpcLoader service = new NpcLoader(  Analytics2.getInstance().getRepository()
    );

    return service;
  }

  /**
   * Built with no arguments on each call.
   */
  GetTokenUseCase provideUseCaseLowerV() {
    final GetTokenUseCase useCase = new GetTokenUseCase();
    return useCase;
  }


  /**
   * Gets the repository at call time, unlike the argument-free GetAgencyUseCase's neighbour
   * AgencyListUseCase.
   */
  GetAgencyUseCase provideUseCaseLowerW() {
    final GetAgencyUseCase useCase = new GetAgencyUseCase(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Also repository-backed; each call makes its own lookup and instance.
   */
  AgencyInfoUseCase provideUseCaseLowerX() {
    final AgencyInfoUseCase useCase = new AgencyInfoUseCase(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Receives the repository through the singleton lookup.
   */
  TutorialUseCase provideUseCaseLowerY() {
    final TutorialUseCase useCase = new TutorialUseCase(  Analytics2.getInstance().getRepository()
    );
    return useCase;
  }

  /**
   * Argument-free; each call returns a separate instance.
   */
  CheckStatusUseCase provideUseCaseLowerZ() {
    final CheckStatusUseCase useCase = new CheckStatusUseCase();
    return useCase;
  }

}
