/*
 * Static setters that each store one collaborator into a package-private field of EventRouter, the
 * coordinator that CoordinatorFactory creates for type 1. Each setter is a single assignment with
 * no check, so a null argument clears the field and a later call replaces an earlier one. Setter
 * and field names match, except for setClearTestData.
 */
package app.events;

import app.usecase3.GetCurrentFlowUseCase;
import app.usecase3.SaveSelectedPolicyItem;
import app.usecase7.GetSettingsUseCase;
import app.usecase7.ProfileUseCase;
import app.usecase7.SaveFleetListUseCase;
import app.usecase7.SaveSharingUsersUseCase;
import app.loader.AppDataLoader;
import app.loader.AssignmentLoader;
import app.loader.ContractLoader;
import app.loader.NpcListLoader;
import app.loader.NpcLoader;
import app.pne.SyncUserUC;
import app.videos.VideosRequestUseCase;
import app.event.DataStatusLoader;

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
import com.zennevia.myallianz.architecture.usecase.app.GetBelsaVoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAgencyUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetAppDataFlag;
import com.zennevia.myallianz.architecture.usecase.app.GetStatusUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetTokenUseCase;
import com.zennevia.myallianz.architecture.usecase.app.GetUserInfoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.LicensesUseCase;
import com.zennevia.myallianz.architecture.usecase.app.LoadUserStatus;
import com.zennevia.myallianz.architecture.usecase.app.NotificationUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PdfDownloadUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PrivacyInfoUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PrivacyPdfUseCase;
import com.zennevia.myallianz.architecture.usecase.app.PriceCalculationUseCase;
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

public final class CoordinatorFieldInjector {
    /**
     * The setters are independent and can be called in any order, since none reads another field;
     * the class keeps no state of its own.
     */
    public static void setReportsList(EventRouter target, ReportListUseCase used) {
        target.reportsList = used;
    }

    public static void setProspectInfo(EventRouter target, VideosRequestUseCase used) {
        target.prospectInfo = used;
    }

    /**
     * notificationRetrieve holds a NotificationUseCase, while notificationSave gets a
     * SaveNotificationId from setNotificationSave further down.
     */
    public static void setNotificationRetrieve(EventRouter target, NotificationUseCase used) {
        target.notificationRetrieve = used;
    }

    public static void setSelectedPolicyRetrieve(EventRouter target, GetCurrentFlowUseCase used) {
        target.selectedPolicyRetrieve = used;
    }

    public static void setReportRetrieve(EventRouter target, GetUserInfoUseCase used) {
        target.reportRetrieve = used;
    }

    /**
     * sharingPolicyRetrieve (GetSettingsUseCase) and sharingPolicySave (SaveSharingUsersUseCase)
     * are separate fields, each filled by its own setter.
     */
    public static void setSharingPolicyRetrieve(EventRouter target, GetSettingsUseCase used) {
        target.sharingPolicyRetrieve = used;
    }

    public static void setTrackingAlerts(EventRouter target, NpcListLoader used) {
        target.trackingAlerts = used;
    }

    /**
     * tutorialGet holds a CheckDataPresenceUseCase; tutorialSave and dynamicTutorial are set by
     * their own setters with different types.
     */
    public static void setTutorialGet(EventRouter target, CheckDataPresenceUseCase used) {
        target.tutorialGet = used;
    }

    public static void setUserAgencyRetrieve(EventRouter target, AgencyListUseCase used) {
        target.userAgencyRetrieve = used;
    }

    /**
     * alcoholSave is one of three alcohol fields. alcoholLoad and alcoholScore are filled by their
     * own setters further down, each with a different use-case type.
     */
    public static void setAlcoholSave(EventRouter target, BelsaVoUseCase used) {
        target.alcoholSave = used;
    }

    /**
     * ecommerceSave sits beside ecommerceRetrieve, ecommerceVisible and ecommerceRemove. The last
     * of these is filled by setClearTestData, not by a setter named after it.
     */
    public static void setEcommerceSave(EventRouter target, EcommerceCodeUseCase used) {
        target.ecommerceSave = used;
    }

    public static void setDecommissioningSave(EventRouter target, DecommissioningShownUseCase used) {
        target.decommissioningSave = used;
    }

    public static void setEvolvingSave(EventRouter target, EvolvingShownUseCase used) {
        target.evolvingSave = used;
    }

    public static void setGcmRegistration(EventRouter target, SaveGcmDataUseCase used) {
        target.gcmRegistration = used;
    }

    /**
     * geofencingSave, geofencingTutorialBlocked and geofencingClear are set separately;
     * geofencingClear takes an AppDataLoader.
     */
    public static void setGeofencingSave(EventRouter target, SaveGeofencingTutorialData used) {
        target.geofencingSave = used;
    }

    public static void setGeofencingTutorialBlocked(EventRouter target,
            SaveGeofencingTutorialDoNotShow used) {
        target.geofencingTutorialBlocked = used;
    }

    public static void setLithiumSave(EventRouter target, SaveLithiumShown used) {
        target.lithiumSave = used;
    }

    public static void setMidSave(EventRouter target, SaveMidShown used) {
        target.midSave = used;
    }

    public static void setNotificationSave(EventRouter target, SaveNotificationId used) {
        target.notificationSave = used;
    }

    public static void setPolicySave(EventRouter target, SaveSelectedPolicyItem used) {
        target.policySave = used;
    }

    public static void setReportSave(EventRouter target, SaveReportIdentifier used) {
        target.reportSave = used;
    }

    public static void setVehicleSave(EventRouter target, SaveLocalPushSettings used) {
        target.vehicleSave = used;
    }

    public static void setTacSave(EventRouter target, SaveTacShown used) {
        target.tacSave = used;
    }

    public static void setTutorialSave(EventRouter target, SaveTutorialShown used) {
        target.tutorialSave = used;
    }

    public static void setUpliftSave(EventRouter target, UpliftSaveUseCase used) {
        target.upliftSave = used;
    }

    public static void setUseCasesTutorialBlocked(EventRouter target,
            AppDataFlagUseCase used) {
        target.useCasesTutorialBlocked = used;
    }

    /**
     * biometricRetrieve holds a LoadUserStatus and biometricSave a SaveBiometricAllowed; each is
     * wired by its own call.
     */
    public static void setBiometricRetrieve(EventRouter target, LoadUserStatus used) {
        target.biometricRetrieve = used;
    }

    /**
     * fleetContactsSet and fleetContactsRetrieve take different types, SaveFleetListUseCase and
     * ProfileUseCase, so each needs its own setter call.
     */
    public static void setFleetContactsSet(EventRouter target, SaveFleetListUseCase used) {
        target.fleetContactsSet = used;
    }

    public static void setBiometricSave(EventRouter target, SaveBiometricAllowed used) {
        target.biometricSave = used;
    }

    public static void setSharingPolicySave(EventRouter target, SaveSharingUsersUseCase used) {
        target.sharingPolicySave = used;
    }

    /**
     * birthdaysRetrieve holds a GetAppDataFlag; birthdaysSave is set further down with a
     * SaveLocalPushEnabled.
     */
    public static void setBirthdaysRetrieve(EventRouter target, GetAppDataFlag used) {
        target.birthdaysRetrieve = used;
    }

    public static void setSwitchAccount(EventRouter target, SwitchTokenUseCase used) {
        target.switchAccount = used;
    }

    public static void setBirthdaysSave(EventRouter target, SaveLocalPushEnabled used) {
        target.birthdaysSave = used;
    }

    public static void setSystemCheck(EventRouter target, PrivacyInfoUseCase used) {
        target.systemCheck = used;
    }

    public static void setCheckVersion(EventRouter target, AppVersionUseCase used) {
        target.checkVersion = used;
    }

    public static void setTowTruck(EventRouter target, AssignmentLoader used) {
        target.towTruck = used;
    }

    public static void setGeofencingClear(EventRouter target, AppDataLoader used) {
        target.geofencingClear = used;
    }

    /**
     * There are three PDF fields, each with its own use-case type: pdfDownload here, and
     * privacyPdfDownload and termsPdfDownload in the next two setters.
     */
    public static void setPdfDownload(EventRouter target, PdfDownloadUseCase used) {
        target.pdfDownload = used;
    }

    public static void setPrivacyPdfDownload(EventRouter target, PrivacyPdfUseCase used) {
        target.privacyPdfDownload = used;
    }

    public static void setTermsPdfDownload(EventRouter target, TermsPdfUseCase used) {
        target.termsPdfDownload = used;
    }

    public static void setFleetDialog(EventRouter target, DataStatusLoader used) {
        target.fleetDialog = used;
    }

    public static void setFleetContactsRetrieve(EventRouter target, ProfileUseCase used) {
        target.fleetContactsRetrieve = used;
    }

    public static void setHomeRetrieve(EventRouter target, ContractLoader used) {
        target.homeRetrieve = used;
    }

    public static void setKeepAlive(EventRouter target, AppDataCheckUseCase used) {
        target.keepAlive = used;
    }

    public static void setAlcoholLoad(EventRouter target, GetBelsaVoUseCase used) {
        target.alcoholLoad = used;
    }

    /**
     * pneSync takes a SyncUserUC, the same type AuthCoordinatorInjector puts into
     * AuthCoordinator.pneSyncUseCase. Whether both coordinators share one instance depends only on
     * what the caller passes.
     */
    public static void setPneSync(EventRouter target, SyncUserUC used) {
        target.pneSync = used;
    }

    /**
     * The method name and the field differ here: the ClearTestDataUseCase is stored in
     * ecommerceRemove, and this is the only setter in the class that writes that field.
     */
    public static void setClearTestData(EventRouter target, ClearTestDataUseCase used) {
        target.ecommerceRemove = used;
    }

    /**
     * vehicleRemove takes a ClearQuoteDataUseCase; vehicleSave is set earlier by setVehicleSave
     * with a SaveLocalPushSettings.
     */
    public static void setVehicleRemove(EventRouter target, ClearQuoteDataUseCase used) {
        target.vehicleRemove = used;
    }

    public static void setAlcoholScore(EventRouter target, PriceCalculationUseCase used) {
        target.alcoholScore = used;
    }

    public static void setAppDataRetrieve(EventRouter target, GetStatusUseCase used) {
        target.appDataRetrieve = used;
    }

    /**
     * clientTickets takes an NpcLoader, while trackingAlerts, set earlier, takes an NpcListLoader;
     * the two types are not interchangeable in these signatures.
     */
    public static void setClientTickets(EventRouter target, NpcLoader used) {
        target.clientTickets = used;
    }

    public static void setEcommerceRetrieve(EventRouter target, GetTokenUseCase used) {
        target.ecommerceRetrieve = used;
    }

    public static void setCurrentPolicyAgentRetrieve(EventRouter target, GetAgencyUseCase used) {
        target.currentPolicyAgentRetrieve = used;
    }

    public static void setPolicyDeductibleRetrieve(EventRouter target, AgencyInfoUseCase used) {
        target.policyDeductibleRetrieve = used;
    }

    public static void setDynamicTutorial(EventRouter target, TutorialUseCase used) {
        target.dynamicTutorial = used;
    }

    public static void setEcommerceVisible(EventRouter target, CheckStatusUseCase used) {
        target.ecommerceVisible = used;
    }

    public static void setLicensesList(EventRouter target, LicensesUseCase used) {
        target.licensesList = used;
    }

}
