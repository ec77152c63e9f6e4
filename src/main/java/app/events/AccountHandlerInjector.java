/*
 * Assigns AccountHandler's eighteen use-case fields from outside the class, one static method per
 * field. This is an alternative to the ClaimComponent injection done in its constructor. Each
 * method writes straight to the package-private field with no checks, so a call made after
 * construction replaces the instance the component supplied. A null argument leaves the handler to
 * throw a NullPointerException the next time start or a handler uses that field. A replacement set
 * after start is not reset until start runs again.
 */
package app.events;

import app.pne.UserDataUseCase;
import app.repository2.AppDataRepository;
import app.repository2.SendConsentRepository;
import app.upgrade.UpgradeMasterRegistrationUseCase;
import app.usecase2.FetchListUseCase;
import app.usecase2.ModifyDigitalFlagEmailUseCase;
import app.usecase2.RemoteFetchUseCase;
import app.usecase7.CheckUserUseCase;
import app.usecase7.ContactEmailsUseCase;
import app.usecase7.GetFleetUseCase;
import app.usecase7.GetUserInfoUseCase;
import app.usecase7.SaveDisclaimerUseCase;
import app.usecase7.SaveFleetContactsUseCase;
import app.usecase7.SaveUserDataUseCase;
import app.usecase7.SelectUserUseCase;
import app.userphone.PhoneNumberSaver;
import app.userphone.ProfileLoader;
import app.userphone.UserNameLoader;

/**
 * Holds no state. Every member is a static one-field assignment.
 */
public final class AccountHandlerInjector {
    /**
     * The instance set here runs first in the email-modify chain. The refetch after it uses the
     * field set by injectDigitalFlagRetrieveUseCase.
     */
    public static void injectDigitalFlagModifyUseCase(AccountHandler handler, ModifyDigitalFlagEmailUseCase digitalFlagModifyUseCase) {
        handler.digitalFlagModifyUseCase = digitalFlagModifyUseCase;
    }

    /**
     * Used only inside the phone-save chain and not reset by start, so the object passed here
     * keeps whatever state it already had.
     */
    public static void injectNotifyDataChangeUseCase(AccountHandler handler, UserDataUseCase notifyDataChangeUseCase) {
        handler.notifyDataChangeUseCase = notifyDataChangeUseCase;
    }

    public static void injectDigitalFlagEmailResendUseCase(AccountHandler handler, RemoteFetchUseCase digitalFlagEmailResendUseCase) {
        handler.digitalFlagEmailResendUseCase = digitalFlagEmailResendUseCase;
    }

    /**
     * The opt-in retrieval field is typed as AppDataRepository and is called through execute with
     * no parameters.
     */
    public static void injectOptInUseCase(AccountHandler handler, AppDataRepository optInUseCase) {
        handler.optInUseCase = optInUseCase;
    }

    public static void injectContactsEmailUseCase(AccountHandler handler, ContactEmailsUseCase contactsEmailUseCase) {
        handler.contactsEmailUseCase = contactsEmailUseCase;
    }

    /**
     * The instance set here serves both the direct retrieval handler and the refetch after a
     * successful email modify.
     */
    public static void injectDigitalFlagRetrieveUseCase(AccountHandler handler, FetchListUseCase digitalFlagRetrieveUseCase) {
        handler.digitalFlagRetrieveUseCase = digitalFlagRetrieveUseCase;
    }

    public static void injectDisclaimerRetrieveUseCase(AccountHandler handler, CheckUserUseCase disclaimerRetrieveUseCase) {
        handler.disclaimerRetrieveUseCase = disclaimerRetrieveUseCase;
    }

    public static void injectUserDataUseCase(AccountHandler handler, GetUserInfoUseCase userDataUseCase) {
        handler.userDataUseCase = userDataUseCase;
    }

    /**
     * Not reset by AccountHandler.start.
     */
    public static void injectMultiProfileDataUseCase(AccountHandler handler, GetFleetUseCase multiProfileDataUseCase) {
        handler.multiProfileDataUseCase = multiProfileDataUseCase;
    }

    public static void injectProfileUpdateUseCase(AccountHandler handler, UserNameLoader profileUpdateUseCase) {
        handler.profileUpdateUseCase = profileUpdateUseCase;
    }

    public static void injectDisclaimerSaveUseCase(AccountHandler handler, SaveDisclaimerUseCase disclaimerSaveUseCase) {
        handler.disclaimerSaveUseCase = disclaimerSaveUseCase;
    }

    public static void injectUserDataSaveUseCase(AccountHandler handler, SaveUserDataUseCase userDataSaveUseCase) {
        handler.userDataSaveUseCase = userDataSaveUseCase;
    }

    /**
     * Not reset by AccountHandler.start.
     */
    public static void injectDefaultAccountUseCase(AccountHandler handler, SelectUserUseCase defaultAccountUseCase) {
        handler.defaultAccountUseCase = defaultAccountUseCase;
    }

    public static void injectPhoneNumberSaveUseCase(AccountHandler handler, PhoneNumberSaver phoneNumberSaveUseCase) {
        handler.phoneNumberSaveUseCase = phoneNumberSaveUseCase;
    }

    public static void injectOptInSendUseCase(AccountHandler handler, SendConsentRepository optInSendUseCase) {
        handler.optInSendUseCase = optInSendUseCase;
    }

    /**
     * Shared by the phone-save chain and the direct send-phone handler, so replacing it affects
     * both paths.
     */
    public static void injectPhoneNumberSendUseCase(AccountHandler handler, ProfileLoader phoneNumberSendUseCase) {
        handler.phoneNumberSendUseCase = phoneNumberSendUseCase;
    }

    public static void injectFleetContactsUseCase(AccountHandler handler, SaveFleetContactsUseCase fleetContactsUseCase) {
        handler.fleetContactsUseCase = fleetContactsUseCase;
    }

    public static void injectMasterRegistrationUseCase(AccountHandler handler, UpgradeMasterRegistrationUseCase masterRegistrationUseCase) {
        handler.masterRegistrationUseCase = masterRegistrationUseCase;
    }
}
